/*
 * Sets the shared progress counter to 90 and emits 90 on the subject; the files themselves are not
 * read.
 */
package app.chat2

import java.io.File
import kotlin.jvm.internal.Ref
import io.reactivex.subjects.PublishSubject

class ProgressReporter(
    val progress: Ref.IntRef,
    val progressSubject: PublishSubject<Int>
) : Function1<List<File>, Unit> {
    override fun invoke(files: List<File>) {
        progress.element = 90
        progressSubject.onNext(90)
    }
}
