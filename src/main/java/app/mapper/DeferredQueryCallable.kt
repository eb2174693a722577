/*
 * Builds one of two reactive calls only when call runs, chosen by kind. Kind 0 passes arg, the
 * Date payload and null to the channel DAO's observeChannelsSince. Any other kind passes arg and
 * the client message ids of the Message2 list payload to fetchChannelMessages.
 */
package app.mapper

import app.chat2.MessageUseCase
import app.model.Message2
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.util.Date
import java.util.concurrent.Callable

class DeferredQueryCallable(
    private val arg: Int,
    private val kind: Int,
    private val receiver: Any,
    private val payload: Any,
): Callable<io.reactivex.CompletableSource> {
    /**
     * Receiver and payload must have the types this kind expects; otherwise a ClassCastException
     * is thrown when call runs.
     */
    override fun call(): io.reactivex.CompletableSource = when (kind) {
        0 -> (receiver as ChatRepositoryImpl).channelDao.observeChannelsSince(arg, payload as Date, null)
        else -> (receiver as MessageUseCase).fetchChannelMessages(
            arg,
            (payload as List<Message2>).map { it.clientMessageId })
    }
}
