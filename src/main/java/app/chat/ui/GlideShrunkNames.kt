package app.chat.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

// Glide's RequestBuilder members under the shrunk names the chat's group adapters call.

/** placeholder(drawable): shown while the thumbnail loads. */
fun <T> RequestBuilder<T>.v(placeholder: Drawable?): RequestBuilder<T> = placeholder(placeholder)

/** apply(options) */
fun <T> RequestBuilder<T>.K_2(options: BaseRequestOptions<*>): RequestBuilder<T> = apply(options)

/** listener(listener) */
fun <T> RequestBuilder<T>.J(listener: RequestListener<T>?): RequestBuilder<T> = listener(listener)

/** The group tiles' thumbnail options: cropped to fill the square tile. */
fun RequestOptions.configured(): RequestOptions = centerCrop()
