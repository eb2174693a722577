package app.chat2

import app.model.Channel
import app.model.Contact
import app.model.Message2
import io.reactivex.CompletableSource

/**
 * A message arrived for a channel that was not stored: the fetched channel is stored, and so is
 * the sender when the message is not the current user's own and the sender is no stored contact
 * (a stored friend keeps its name and approval).
 */
class ChannelFetchedHandler(
    private val user: Contact?,
    private val owner: MessageUseCase,
    private val message: Message2
) : io.reactivex.functions.Function<Channel, CompletableSource> {
    override fun apply(channel: Channel): CompletableSource = dv.b_2.fromAction {
        owner.chatRepository.saveChannel(channel)
        // A push without a sender (senderId -1) carries no contact to save.
        if (user != null && message.senderId != owner.userRepository.getUserId() &&
            owner.userRepository.getContactsByUserId(user.userId).blockingGet().isEmpty()) {
            owner.chatRepository.saveContact(user)
        }
    }
}
