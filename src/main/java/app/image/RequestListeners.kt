package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException

/** Glide request listeners the chat holders attach. */
object RequestListeners {
    /**
     * Hands the loaded drawable to [onReady] (a failed load is logged). [kind] and [mask] are the
     * shrunk call's case number and default-argument mask and change nothing.
     */
    @JvmStatic
    fun attach(request: RequestBuilder<Drawable>, kind: Int, onReady: (Drawable) -> Unit, mask: Int): RequestBuilder<Drawable> =
        request.listener(object : u6.g_2<Drawable> {
            override fun a(resource: Drawable) = onReady(resource)

            override fun b(e: GlideException?) {
                if (e != null) g50.a_2.a.e(e)
            }
        })
}
