/*
 * Converts server-restored channels into RestoredChannel models, one per input and in the same
 * order. Besides copying fields, it resolves the channel type and decrypts text latest messages
 * with the AES key held in chatRepository.localData. It also marks each latest message as read.
 */
package app.mapper

import chat.message.MessageType
import app.model.ChannelType
import app.model.RestoredChannel
import app.scan.CryptoResult
import id.co.velrotro.app.data.remote.response.channel.ApiRestoredChannel
import id.co.velrotro.app.repository.ChatRepositoryImpl

class RestoredChannelMapper(
    private val chatRepository: ChatRepositoryImpl
) : (List<ApiRestoredChannel>) -> List<RestoredChannel> {
    override fun invoke(list: List<ApiRestoredChannel>): List<RestoredChannel> {
        return list.map { apiChannel ->
            val id = apiChannel.id
            val name = apiChannel.name
            val avatarUrl = apiChannel.avatarUrl
            // The raw code is compared with each type's value; a code that matches neither, such
            // as one added on the server, becomes UnknownChannelType.
            val channelType = when (apiChannel.channelType) {
                ChannelType.DistinctChannelType.value -> ChannelType.DistinctChannelType
                ChannelType.GroupType.value -> ChannelType.GroupType
                else -> ChannelType.UnknownChannelType
            }
            // The server unread count is stored as tempUnreadCount.
            val unreadCount = apiChannel.unreadCount
            val lastDeliveredId = apiChannel.lastDeliveredMessageId
            val lastReadId = apiChannel.lastReadMessageId
            val latestMessage = apiChannel.latestMessage.toMessage()
            // Only TextType bodies are decrypted, and a null decrypted value becomes an empty
            // string. Every other type keeps its message unchanged.
            val message =
                if (latestMessage.messageType == MessageType.TextType) {
                    CryptoResult.decrypt(
                        chatRepository.localData.aesSecretKey,
                        latestMessage.message
                    ).value.orEmpty()
                } else latestMessage.message
            val latestMessageWithDecryptedMessage = latestMessage.copy(message = message, isRead = true)
            // Only the exact value 1 counts as official; 0, 2 or any other number gives false.
            val isOfficial = apiChannel.isOfficial == 1

            RestoredChannel(
                id = id,
                name = name,
                avatarUrl = avatarUrl,
                channelType = channelType,
                tempUnreadCount = unreadCount,
                lastReadMessageId = lastReadId,
                lastDeliveredMessageId = lastDeliveredId,
                latestMessage = latestMessageWithDecryptedMessage,
                isOfficial = isOfficial
            )
        }
    }
}
