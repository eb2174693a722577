package imaging

import com.bumptech.glide.load.engine.GlideException
import u6.g_2

/** The Glide request listener u6.g_2 under the member names its callers use: [onSuccess] gets the loaded resource, [onFailure] Glide's error. */
interface ImageLoadListener<T : Any> : g_2<T> {
    fun onSuccess(result: T)

    fun onFailure(error: GlideException?)

    override fun a(resource: T) = onSuccess(resource)

    override fun b(e: GlideException?) = onFailure(e)
}
