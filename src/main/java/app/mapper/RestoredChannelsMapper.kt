package app.mapper

import id.co.velrotro.app.data.remote.response.channel.ApiRestoredChannel
import id.co.velrotro.app.repository.ChatRepositoryImpl

/**
 * Stores the latest message of each restored channel and passes them on.
 */
class RestoredChannelsMapper(private val repository: ChatRepositoryImpl) : (Any) -> Any {
    override fun invoke(channels: Any): Any {
        val messages = (channels as List<*>).map { (it as ApiRestoredChannel).latestMessage.toMessage() }
        repository.saveMessagesAsync(messages)
        return messages
    }
}
