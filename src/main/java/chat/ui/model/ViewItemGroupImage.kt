/*
 * Pairs image metadata with whether all images are uploaded.
 */
package chat.ui.model

import app.chat.message.ImageMetadata

data class ViewItemGroupImage(
    val isAllImagesUploaded: Boolean,
    val imageMetadata: ImageMetadata
)
