/*
 * Saves a local audio recording to the chat repository as a message from the given sender, then
 * updates the chat's last-seen time. Audio metadata is built from the file's absolute path and the
 * duration, serialized to JSON and parsed back as AUDIO content.
 */
package app.mapper

import app.chat.message.AudioContent
import app.chat.message.ChatMessage
import chat.message.MessageType
import chat.message.SortOrder
import app.model.Message2
import app.model.User
import functions.Task
import id.co.velrotro.app.repository.ChatRepositoryImpl
import java.io.File
import java.util.Date

class AudioMessageSendTask(private val filePath: String,
                           private val duration: Int,
                           private val chatId: Int,
                           private val sender: User,
                           private val clientMessageId: String,
                           private val replyToId: Long?,
                           private val repository: ChatRepositoryImpl) : Task {
    override fun run() {
        val file = File(filePath)
        val currentDate = Date()
        // This local filePath shadows the constructor parameter, so a relative path is resolved
        // against the working directory before it is stored.
        val filePath = file.absolutePath
        val messageContent = AudioContent(url = filePath, audioLength = duration)
            .run { ChatMessage.Parser.parse("AUDIO", toJson(), null) }
        // The message is saved with a null id and empty text, with its read and delivered flags
        // set; createdAt and updatedAt share one Date, so they are equal.
        repository.saveMessage(Message2(id = null, channelId = chatId,
                                          senderId = sender.id,
                                          clientMessageId = clientMessageId,
                                          messageType = MessageType.AudioType,
                                          message = "",
                                          metadata = messageContent,
                                          createdAt = currentDate,
                                          updatedAt = currentDate,
                                          isDeliveredToOthers = true,
                                          sendingState = SortOrder.Greater,
                                          isRead = true,
                                          isDeleted = false,
                                          replyMessageId = replyToId))
        // The same Date is used here as in the message, so the last-seen time matches the saved
        // message's timestamps.
        repository.setLastSeen(chatId, currentDate)
    }
}
