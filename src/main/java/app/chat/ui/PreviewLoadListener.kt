package app.chat.ui

import android.graphics.drawable.Drawable
import app.action.setHiddenOrInvisible
import app.action.show
import com.bumptech.glide.load.engine.GlideException

/** A group video's thumbnail load: once it is drawn the dark mask goes over it (under the play icon); on failure the mask stays off. */
class PreviewLoadListener(val holder: GroupVideoAdapter.VideoViewHolder) : u6.g_2<Drawable> {
    override fun a(resource: Drawable) = holder.viewMask.show()

    override fun b(e: GlideException?) = holder.viewMask.setHiddenOrInvisible(isInvisible = false)
}
