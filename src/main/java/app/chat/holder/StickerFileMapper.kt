package app.chat.holder

import com.bumptech.glide.Glide

/**
 * Hands a sticker's downloaded file on unchanged, after dropping the load that a recycled row may
 * still have pending on its sticker image (dropped on the main thread, ahead of the new load).
 */
class StickerFileMapper(private val holder: MediaMessageHolder) : (Any?) -> Any? {
    override fun invoke(file: Any?): Any? {
        holder.stickerImage.post { Glide.with(holder.itemView.context).clear(holder.stickerImage) }
        return file
    }
}
