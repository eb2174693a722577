package usecase

import app.model.MessageTypingEvent
import app.model.User

/** Typing events of the signed-in user itself (echoed back by the broker) are not shown. */
class TypingEventMapper(private val typingEvent: MessageTypingEvent) : (User) -> Boolean {
    override fun invoke(currentUser: User): Boolean = currentUser.id != typingEvent.userId
}
