/*
 * Runs after a message is sent. It saves the message locally, records its createdAt through
 * setLastSeen on the captured messageId, and reports its status to the message's channel target.
 * For file messages it then marks the message read and moves the first file found in the ORIGIN
 * folder to the DOWNLOAD folder, named after the attachment URL. Audio, video and image messages
 * have their files cleared through fileRepository instead. Any other message type throws.
 */
package media.compression

import app.chat.message.DocumentContent
import app.model.Message2
import app.provider.TempFolderType as FileIndexAction
import chat.message.MessageType
import notification.NotificationTarget as EventTarget
import java.io.File
import kotlin.jvm.internal.Lambda

class MessageSentHandler(
        @JvmField val uploader: MediaCompressor,
        @JvmField val messageId: Int) :
        Lambda<Unit>(1), (Message2) -> Unit {

    override fun invoke(t: Message2) {
        with(uploader) {
            chatRepository.saveMessage(t)
            val sentDate = t.createdAt
            chatRepository.setLastSeen(messageId, sentDate)

            val channelTarget = EventTarget.ChannelTarget(t.channelId)

            eventRepository.onMessageStatus(t, channelTarget)
            when (t.messageType) {
                is MessageType.FileType -> {
                    eventRepository.onMessageRead(t)

                    // Move from ORIGIN to DOWNLOAD
                    // Clean up
                    (t.metadata as? DocumentContent)
                            ?.run {
                                val fromFile = filePathProvider.PathBuilder().build(
                                        t,
                                        FileIndexAction.ORIGIN)

                                val toFile = filePathProvider.PathBuilder().build(
                                        t,
                                        FileIndexAction.DOWNLOAD
                                )

                                // The name is the last URL segment, e.g. a URL ending in
                                // /docs/report.pdf gives report.pdf; an empty attachment list
                                // throws here.
                                val fileName = attachment.first().url.split("/").last()

                                fromFile
                                        .run {
                                            // listFiles returns null when the ORIGIN path is not a
                                            // readable directory, and the safe calls then skip the
                                            // move. Only the first listed file is moved, and
                                            // listing order is not defined.
                                            File(this).listFiles()
                                        }
                                        ?.firstOrNull()
                                        ?.let { file ->
                                            val newFile = File(toFile, fileName)

                                            // renameTo needs the target directory to exist, so it
                                            // is created first.
                                            if (!newFile.parentFile.exists()) {
                                                newFile.parentFile.mkdirs()
                                            }

                                            val moved = file.renameTo(newFile)

                                            // delete folder temp
                                            val parentFile = file.parentFile
                                            // This deletes the folder two levels above the moved
                                            // file, which is the parent of the ORIGIN folder. It
                                            // runs only when renameTo returned true, so a failed
                                            // move leaves the source in place.
                                            val parentSourceFolderPath = parentFile.parentFile
                                            if (moved) parentSourceFolderPath.deleteRecursively()
                                        }
                            }
                }
                is MessageType.AudioType,
                is MessageType.VideoType,
                is MessageType.ImageType -> {
                    // Clean up
                    fileRepository.clearFiles(t)
                }
                else -> throw Exception("unsupported msg type")
            }
        }
    }
}
