/*
 * For each message, retries it and records last-seen from createdAt. If the message's channel is
 * found, it then notifies the event repository with the type name, reply id and a channel target.
 */
package app.chat2

import notification.NotificationTarget
import app.model.Message2

internal class SendMessageAction(
    val chatService: ChatController2
) : Function1<Message2, Unit> {
    override fun invoke(
        message: Message2
    ) {
        with (chatService) {
            with (chatRepository) {
                retryMessage(message)
                setLastSeen(message.channelId, message.createdAt)
                // blockingGet holds the calling thread until channels load; if no channel is
                // found, no event is sent.
                getChannels(listOf(message.channelId)).blockingGet().firstOrNull()?.run {
                    val notificationTarget = NotificationTarget.ChannelTarget(message.channelId)
                    eventRepository.onUserStatus(
                        message.messageType.typeName,
                        message.replyMessageId,
                        notificationTarget
                    )
                }
            }
        }
    }

}
