/*
 * Saves a batch of messages, then moves the channel's latest range to the batch's highest id and
 * its last seen to the latest update time.
 */
package app.chat2

import app.model.Message2

class LatestTimestampUpdater(private val messageUseCase: MessageUseCase, private val channelId: Int) :
    Function1<List<Message2>, Unit> {
    override fun invoke(it: List<Message2>) {
        // An empty batch does nothing, which also keeps both max calls below from returning null.
        if (it.isNotEmpty()) {
            val chatRepository = messageUseCase.chatRepository
            chatRepository.saveMessagesAsync(it)
            // Every message must have a non-null id, or this throws.
            chatRepository.updateLatestRange(channelId, it.maxOfOrNull { it.id!! }!!)
            chatRepository.setLastSeen(channelId, it.maxOfOrNull { it.updatedAt }!!)
        }
    }
}
