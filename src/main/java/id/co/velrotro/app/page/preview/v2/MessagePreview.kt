/*
 * Models image and video message previews as a sealed hierarchy; each variant carries the message,
 * its media metadata and a click callback, and describe() builds a key through SharedMediaUseCase.
 */
package id.co.velrotro.app.page.preview.v2

import app.chat.message.ImageMetadata
import app.chat.message.VideoMetadata
import app.model.Message as BoMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.flow.MutableStateFlow
import app.chat2.SharedMediaUseCase

sealed class MessagePreview {
    abstract fun describe(): String

    data class ImagePreview(
        val message: BoMessage,
        val image: ImageMetadata,
        val onPhotoClick: (Boolean) -> Unit,
        val fetchState: MutableStateFlow<Boolean>
    ) : MessagePreview(), KoinComponent {
        // Key built from the message id and the media url
        override fun describe(): String {
            // Resolved from Koin on each call, so Koin must be started before describe() runs.
            val useCase : SharedMediaUseCase = get()
            // Throws NullPointerException when the message id is null; the video variant does the
            // same.
            return useCase.buildMetadataKey(message.id!!, image.url)
        }
    }

    data class VideoPreview(
        val message: BoMessage,
        val video: VideoMetadata,
        val onPhotoClick: (Boolean) -> Unit
    ) : MessagePreview(), KoinComponent {
        // Key built from the message id and the media url
        override fun describe(): String {
            val useCase : SharedMediaUseCase = get()
            return useCase.buildMetadataKey(message.id!!, video.url)
        }
    }
}
