/*
 * Reports chat send events to analytics as a message status listener. Sent and reply messages
 * produce events whose properties are built for the channel target. A read file message is looked
 * up through ChatService to report the room type, file type and local file size.
 */
package app.mapper

import app.analytics.AnalyticsProvider
import notification.NotificationTarget
import app.chat.message.DocumentContent
import app.model.Message2
import app.repository.ChatService
import app.repository.MessageStatusListener
import app.model.GroupChannelType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.util.Locale

class ChatSendEventTracker(
    eventProvider: AnalyticsProvider
) : MessageStatusListener, KoinComponent {

    private val messageTracker = eventProvider.provideMessageTracker()
    private val analyticsTracker = eventProvider.provideAnalyticsTracker()

    override fun onMessageStatus(
        message: Message2,
        target: NotificationTarget.ChannelTarget
    ) {
        onUserStatus(message.messageType.typeName, message.replyMessageId, target)
    }

    override fun onUserStatus(messageType: String, replyMessageId: Long?, target: NotificationTarget.ChannelTarget) {
        val dataMap = with(messageTracker) {
            val commonMap = buildEventProperties(target)
            // Only the send event carries message_type; the reply event below gets a freshly built
            // map without it, and fires only when replyMessageId is set.
            commonMap["message_type"] = messageType
            commonMap
        }

        with(messageTracker.eventTracker) {
            trackEventWithProperties("Chat_Room_SendMessage", dataMap)
            replyMessageId?.let { trackEventWithProperties("Chat_Room_ReplyMessage", messageTracker.buildEventProperties(target)) }
        }
    }

    override fun onMessageRead(message: Message2) {
        val clientMessageId = message.clientMessageId
        val chatService: ChatService = analyticsTracker.get()
        // blockingGet blocks the calling thread until each lookup finishes; first() throws if
        // either list is empty, and the metadata cast fails unless the message holds document
        // content.
        val channelDetailList = chatService.fetchMentions(message.channelId, listOf(clientMessageId)).blockingGet() as List<Message2>
        val channelDetail = channelDetailList.first()
        val users = chatService.fetchUserBlocked(message.channelId).blockingGet()
        val userChannelDetail = users.first()
        val content = channelDetail.metadata as DocumentContent
        val document = content.attachment.first()

        // Takes the text after the last dot and upper-cases it, so report.v2.pdf gives PDF, while
        // a name with no dot gives the fixed label.
        val fileType = with(document.fileName.split(".")) {
            if (document.fileName.contains(".")) last().uppercase(Locale.getDefault())
            else "UnKnown MimeType"
        }

        // Size of the local file in megabytes
        val fileSizeInMb = with(document) {
            val file = File(url)
            // Divides the byte count by 1,048,576, so a 1,572,864-byte file is 1.5 and is sent as
            // 1.500; File.length returns 0 when the file is missing.
            file.length() / (1024f * 1024f)
        }
        val chatRoomType = if (userChannelDetail.channelDetailType == GroupChannelType) "group" else "1 to 1"
        val dataMap = mapOf(
            "chat room type" to chatRoomType,
            "file type" to fileType,
            "file size（MB)" to "%.3f".format(fileSizeInMb)
        )
        analyticsTracker.eventTracker.trackEventWithProperties("chats_sendfile_process_success", dataMap)
    }
}
