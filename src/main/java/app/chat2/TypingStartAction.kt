/*
 * For each user, sends typing for the event's channel and user, set to expire 10 * 1000 ms (10
 * seconds) after now. The result is then passed to g with MapperAdapter(20).
 */
package app.chat2

import java.util.Date
import app.model.MessageTypingEvent
import app.model.User

class TypingStartAction(
    private val typingRepositories: TypingRepositories,
    private val typingEvent: MessageTypingEvent
) : Function1<User, Any> {
    override fun invoke(it: User): Any {
        return this.typingRepositories.typingRepository.sendTyping(typingEvent.channelId, typingEvent.userId, Date(Date().time + 10 * 1000))
            .g(MapperAdapter(20, typingRepositories))
    }

}
