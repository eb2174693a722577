/*
 * Expands one chat message into shared media rows, one per attachment: ImageContent metadata
 * yields ImageItems, VideoContent yields VideoItems, and any other metadata yields an empty list.
 */
package id.co.velrotro.app.page.shared_media

import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.model.Message2

class FetchPagingMapper(private val message: Message2) {
    fun map(): List<SharedMediaItem> {
        return when (val content = message.metadata) {
            is ImageContent -> {
                // Each row keeps the whole message, so three attachments give three ImageItems
                // that share one updatedAt.
                content.attachment.map {
                    SharedMediaItem.ImageItem(message, it)
                }.toList()
            }
            is VideoContent -> {
                content.attachment.map {
                    SharedMediaItem.VideoItem(message, it)
                }.toList()
            }
            else -> emptyList()
        }
    }

}
