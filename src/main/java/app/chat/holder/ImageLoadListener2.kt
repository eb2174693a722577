/*
 * Listener for a MediaMessageViewHolder's image load: a, given a Drawable, shows the holder's
 * maskView, while b, given a GlideException, does nothing.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import app.action.show
import com.bumptech.glide.load.engine.GlideException
import u6.g_2

class ImageLoadListener2(
    private val holder: MediaMessageViewHolder
) : g_2<Drawable> {
    override fun a(p1: Drawable) =
        holder.maskView.show()

    override fun b(p1: GlideException?) =
        Unit
}
