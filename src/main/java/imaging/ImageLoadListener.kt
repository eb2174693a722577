package imaging

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** A Glide request listener in the app's short form: [onSuccess] gets the loaded resource, [onFailure] Glide's error; Glide goes on drawing either way. */
interface ImageLoadListener<T : Any> : RequestListener<T> {
    fun onSuccess(result: T)

    fun onFailure(error: GlideException?)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onFailure(e)
        return false
    }

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSuccess(resource)
        return false
    }
}
