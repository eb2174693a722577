package usecase

import app.chat2.TypingRepositories
import app.model.MessageTypingEvent
import app.model.User
import java.util.Date

/** Stores that the user is typing in the chat; the row runs out ten seconds from now. */
class TypingEventSaver(private val typingRepositories: TypingRepositories, private val typingEvent: MessageTypingEvent) :
    (User) -> io.reactivex.Completable {
    override fun invoke(currentUser: User): io.reactivex.Completable =
        typingRepositories.typingRepository.scheduleReminder(typingEvent.channelId, typingEvent.userId, Date(Date().time + 10 * 1000))
}
