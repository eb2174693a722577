/*
 * Turns one message into preview items, one for each image or video attachment, and gives each the
 * message and onResult. Image previews also get a fetchState flow that starts as false and that
 * the photo holder sets later. Any other content gives an empty list.
 */
package id.co.velrotro.app.page.preview.v2

import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.flow.newStateFlow
import id.co.velrotro.app.page.preview.v2.MessagePreview.ImagePreview
import id.co.velrotro.app.page.preview.v2.MessagePreview.VideoPreview
import app.model.Message2

fun Message2.toSharedMediaPreviews(onResult: (Boolean) -> Unit): List<MessagePreview> {
	return when (val metadata = this.metadata) {
		is ImageContent -> {
			metadata.attachment.map { ImagePreview(this, it, onResult, newStateFlow(false)) }
		}

		is VideoContent -> {
			metadata.attachment.map { VideoPreview(this, it, onResult) }
		}

		else -> emptyList()
	}
}
