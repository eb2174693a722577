/*
 * For each file, it adds increment to the shared counter, publishes the new total and returns the
 * file unchanged. Example: counter 20 with increment 10 emits 30.
 */
package app.chat2

import java.io.File
import kotlin.jvm.internal.Ref
import io.reactivex.subjects.PublishSubject

class ProgressEmitter(private val counter: Ref.IntRef, private val increment: Int, private val emitter: PublishSubject<Int>) : Function1<File, File> {
    override fun invoke(response: File): File {
        counter.element += increment
        emitter.onNext(counter.element)
        return response
    }
}
