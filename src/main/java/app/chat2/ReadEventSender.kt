/*
 * Ignores the list and pushes MessagesRead to the subject, so each call sends one read event to
 * current subscribers.
 */
package app.chat2

import app.model.Outcome
import app.model.MessagesRead
import io.reactivex.subjects.PublishSubject

class ReadEventSender(private val subject: PublishSubject<Outcome>) : Function1<List<Any?>, Unit> {
   override fun invoke(it: List<Any?>) {
      subject.onNext(MessagesRead)
   }
}
