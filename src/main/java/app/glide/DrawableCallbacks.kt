package app.glide

import android.graphics.drawable.Drawable
import app.image.RequestListeners
import com.bumptech.glide.RequestBuilder

/**
 * Hands the loaded drawable to [onReady] once the request is ready; a failed load is logged.
 * [kind] names the caller's listener, as [RequestListeners.attach] takes it.
 */
fun RequestBuilder<Drawable>.getDrawableCallback(kind: Int, onReady: (Drawable) -> Unit): RequestBuilder<Drawable> =
    RequestListeners.attach(this, kind, onReady, 0)
