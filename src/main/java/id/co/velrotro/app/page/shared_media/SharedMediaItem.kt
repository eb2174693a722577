package id.co.velrotro.app.page.shared_media

import app.chat.message.ImageMetadata
import app.chat.message.VideoMetadata
import app.model.Message2

/**
 * Grid rows for shared media. Image and Video keep their message so date headers can be derived
 * from it.
 */
sealed class SharedMediaItem {
    object LoadingItem : SharedMediaItem()
    object EmptyItem : SharedMediaItem()
    object ErrorItem : SharedMediaItem()
    data class Header(val header: String) : SharedMediaItem()
    data class Image(val boMessage: Message2, val boImage: ImageMetadata) : SharedMediaItem()
    data class Video(val boMessage: Message2, val boVideo: VideoMetadata) : SharedMediaItem()
}
