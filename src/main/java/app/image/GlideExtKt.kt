package app.image

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import id.co.velrotro.app.R

/**
 * The placeholder shown while the image loads and when it fails.
 */
fun <T> RequestBuilder<T>.applyDefaultOptions(): RequestBuilder<T> =
    apply(RequestOptions.placeholderOf(R.drawable.sticker_placeholder).error(R.drawable.sticker_placeholder))
