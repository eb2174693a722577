/*
 * Loads an image file into the holder's stickerImage with Glide and attaches a
 * ThumbnailDrawableCallback through RequestListeners.
 */
package app.chat.holder

import app.chat.message.ChatMessage
import app.image.RequestListeners
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import id.co.velrotro.app.page.chat.view.ChatViewHost
import java.io.File
import java.util.UUID

class ImageLoadAction(
    private val holder: MediaMessageHolder,
    private val callback: ChatViewHost.ChatCallback,
    private val metadata: ChatMessage
) : (File) -> Unit {

    override fun invoke(file: File) {
        val request = Glide.with(holder.itemView.context)
            .load(file)
            .signature(ObjectKey(UUID.randomUUID().toString()))
        RequestListeners.attach(request, 3, ThumbnailDrawableCallback(holder, callback, metadata), 9)
            .into(holder.stickerImage)
    }
}
