/*
 * Returns true only for users whose id differs from the event's userId, so that user is filtered
 * out.
 */
package app.chat2

import app.model.MessageTypingEvent
import app.model.User

class OwnMessageFilter(private val meRepository: MessageTypingEvent) : (User) -> Boolean {
    override fun invoke(user: User): Boolean {
        return user.id != meRepository.userId
    }
}
