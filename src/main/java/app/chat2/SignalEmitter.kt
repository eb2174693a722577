/*
 * Emits DefaultPage on the subject whenever it receives a file list, without reading the files.
 */
package app.chat2

import app.model.DefaultPage
import app.model.Outcome
import java.io.File
import io.reactivex.subjects.PublishSubject

class SignalEmitter(val subject: PublishSubject<Outcome>) : Function1<List<File>, Unit> {
    override fun invoke(it: List<File>) {
        subject.onNext(DefaultPage)
    }
}
