/*
 * Closed set of rows the shared media screen displays: three stateless singletons for the loading,
 * empty and error states, a header text, and image or video rows that pair a message with one
 * attachment's metadata.
 */
package id.co.velrotro.app.page.shared_media

import app.chat.message.ImageMetadata
import app.chat.message.VideoMetadata
import app.model.Message2

sealed class SharedMediaItem {
    object LoadingItem : SharedMediaItem()
    object EmptyItem : SharedMediaItem()
    object ErrorItem : SharedMediaItem()
    data class Header(val header: String) : SharedMediaItem()
    data class ImageItem(val message: Message2, val image: ImageMetadata) : SharedMediaItem()
    data class VideoItem(val message: Message2, val video: VideoMetadata) : SharedMediaItem()
}
