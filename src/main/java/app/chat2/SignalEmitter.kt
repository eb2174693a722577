package app.chat2

import app.model.DefaultPage
import app.model.Outcome
import java.io.File

class SignalEmitter(val subject: cw.b_2<Outcome>) : Function1<List<File>, Unit> {
    override fun invoke(it: List<File>) {
        // Always emits DefaultPage, whatever the list holds, even when it is empty.
        subject.onNext(DefaultPage)
    }
}
