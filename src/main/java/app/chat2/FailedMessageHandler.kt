/*
 * On any send error, reports it for the message's channel and client id, then subscribes with no
 * handlers.
 */
package app.chat2

import io.reactivex.rxkotlin.subscribeBy

import app.model.Message2

internal class FailedMessageHandler(
    val service: ChatFactory15,
    val message: Message2
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        val trackError = service.chatRepository.trackError(message.channelId, message.clientMessageId)
        trackError.subscribeBy()
    }

}
