/*
 * Removes every image or video attachment tied to roomId from the first message, saves the edited
 * message through the chat DAO's upsert, and returns it. Only the first list element is read; an
 * empty list makes first() throw NoSuchElementException.
 */
package app.mapper

import app.entity.EntityMessage
import app.model.Message
import id.co.velrotro.app.repository.ChatRepositoryImpl
import app.chat.message.ImageContent as Image
import app.chat.message.VideoContent as Video

class ChatMediaMessageUpdater(
  private val chatRepository: ChatRepositoryImpl,
  private val roomId: String
) : (List<Message>) -> Message {
  override fun invoke(messages: List<Message>): Message {
    val oriMessage = messages.first()
    val result = when (val oriMessageMetadata = oriMessage.metadata) {
      is Image -> {
        val list = oriMessageMetadata.attachment.toMutableList()
        list.removeAll { it.url.contains(roomId) }
        Image(list)
      }

      is Video -> {
        val list = oriMessageMetadata.attachment.toMutableList()
        // Video attachments match on videoThumbnailUrl, not on the video's own url.
        list.removeAll { it.videoThumbnailUrl.contains(roomId) }
        Video(list)
      }

      else -> {
        // Any other metadata type, null included, throws before anything is written.
        throw Exception("")
      }
    }

    val resultMessage =
      oriMessage
        .copy(metadata = result)

    val entitySource = resultMessage.copy(isRead = resultMessage.isReadByOthers)
    // The !! below can't fail, since metadata was just set to a non-null Image or Video.
    chatRepository.chatDao.upsert(
      EntityMessage(
        entitySource.id,
        entitySource.channelId,
        entitySource.senderId,
        entitySource.text,
        entitySource.type.value,
        entitySource.timestamp,
        entitySource.metadata!!.toJson(),
        entitySource.replyToId,
        entitySource.isEdited,
        entitySource.isReadByOthers,
        entitySource.sendingState.value,
        entitySource.isDeleted,
        entitySource.mentions,
        entitySource.extras
      )
    )

    return resultMessage
  }
}
