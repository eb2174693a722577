/*
 * Turns Glide's request listener into two callbacks: a failed load hands Glide's exception, which
 * may be null, to onFailure, and a ready resource goes to onSuccess.
 */
package app.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** A Glide listener for downloads: [onSuccess] with the loaded resource, [onFailure] with Glide's error. */
interface DownloadListener<T : Any> : RequestListener<T> {
    fun onSuccess(file: T)

    fun onFailure(e: GlideException?)

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onFailure(e)
        // Returning false leaves the load unhandled, so Glide still updates the target itself, as
        // the success path below does too.
        return false
    }

    override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSuccess(resource)
        return false
    }
}
