package u6

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide request listener in the short form the app implements: [a] on ready, [b] on failure; Glide goes on drawing. */
interface g_2<T : Any> : RequestListener<T> {
    fun a(resource: T)

    fun b(e: GlideException?)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        b(e)
        return false
    }

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        a(resource)
        return false
    }
}
