package app.mapper

import id.co.velrotro.app.data.remote.response.ApiMessage
import io.reactivex.Completable

/** Retracts, channel by channel, the stored copies of the batch's messages flagged as retracted. */
class RetractedMessageProcessor(private val repository: ChatChannelRepository) : (List<ApiMessage>) -> Completable {
    override fun invoke(messages: List<ApiMessage>): Completable =
        Completable.concat(messages.filter { it.isRetract == 1 }.groupBy { it.channelId }.map { (channelId, retracted) ->
            repository.chatRepository.retractMessages(channelId, retracted.map { it.id })
        })
}
