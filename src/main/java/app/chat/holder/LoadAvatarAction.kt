/*
 * Cancels and clears any Glide request on the holder's stickerImage. The argument is ignored.
 */
package app.chat.holder

import com.bumptech.glide.Glide

class LoadAvatarAction(
    private val holder: TextMessageViewHolder2
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val requestManager = Glide.with(holder.itemView.context)
        requestManager.clear(holder.stickerImage)
    }
}
