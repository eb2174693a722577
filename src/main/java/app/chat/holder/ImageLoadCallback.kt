/*
 * Image-load listener for a chat message holder: on success it calls setHiddenOrInvisible(false)
 * on the holder's progress view, and on failure it does nothing, leaving progress as it was.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import app.action.setHiddenOrInvisible
import com.bumptech.glide.load.engine.GlideException
import imaging.ImageLoadListener

class ImageLoadCallback(
    private val holder: ChatMessageViewHolder
) : ImageLoadListener<Drawable> {
    override fun onSuccess(result: Drawable) {
        with(holder) {
            progress.setHiddenOrInvisible(false)
        }
    }

    override fun onFailure(error: GlideException?) {}
}
