/*
 * Maps any Long emission to the API's deliveredMessage request for messageId in channelId; the
 * Long value itself is ignored.
 */
package app.mapper

import id.co.velrotro.app.data.remote.request.DeliveredMessageRequest
import id.co.velrotro.app.repository.ChatRepositoryImpl

class DeliveredMessageFunction(
    private val repository: ChatRepositoryImpl,
    private val channelId: Int,
    private val messageId: Long,
) : (Long) -> Any? {
    override fun invoke(it: Long) = repository.api.deliveredMessage(
        channelId,
        DeliveredMessageRequest(messageId),
    )
}
