/*
 * Implements g_2 for drawables: a shows the holder's mask view and leaves the drawable unused,
 * while b ignores the GlideException.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import app.action.show
import com.bumptech.glide.load.engine.GlideException
import u6.g_2

class ImageLoadListener(private val holder: VideoMessageViewHolder2) : g_2<Drawable> {
    override fun a(p1: Drawable) {
        holder.maskView.show()
    }

    override fun b(p1: GlideException?) {
    }
}
