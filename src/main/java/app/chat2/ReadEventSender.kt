package app.chat2

import app.model.Outcome
import app.model.MessagesRead

class ReadEventSender(private val subject: cw.b_2<Outcome>) : Function1<List<Any?>, Unit> {
   override fun invoke(it: List<Any?>) {
      // The list contents are ignored; each call pushes exactly one MessagesRead event.
      subject.onNext(MessagesRead)
   }
}
