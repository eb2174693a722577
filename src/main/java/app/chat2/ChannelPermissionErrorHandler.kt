/*
 * Only a ChannelNoPermissionException starts a new fetch of that channel's info; every other error
 * is ignored here.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.ChannelNoPermissionException

class ChannelPermissionErrorHandler(private val chatController: MessageUseCase, private val channelId: Int) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable): kotlin.Unit {
        if(error is ChannelNoPermissionException) {
            // The fetch is only started; its result never reaches the caller.
            chatController.chatRepository.fetchChatInfo(channelId).subscribe()
        }
    }
}
