/*
 * Given a file, loads it with Glide as a drawable into the holder's sticker image, and routes the
 * request through getDrawableCallback with a DrawableCallback built from the holder, the chat
 * callback and the message.
 */
package app.chat.holder

import app.chat.message.ChatMessage
import app.glide.getDrawableCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import java.io.File
import java.util.UUID

class LoadFileImageHandler(
    private val holder: TextMessageViewHolder2,
    private val callback: ChatCallback,
    private val video: ChatMessage
) : (File) -> Unit {
    override fun invoke(p1: File) {
        val messageRequest = Glide.with(holder.itemView.context)
            .asDrawable()
            .load(p1)
            .signature(ObjectKey(UUID.randomUUID().toString()))
            .getDrawableCallback(
                3,
                DrawableCallback(
                    holder = holder,
                    callback = callback,
                    metadata = video,
                )
            )
        messageRequest.into(holder.stickerImage)
    }
}
