package app.image

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Glide's request options, under the name the preview adapter builds them by. */
typealias ImageRequestOptions = RequestOptions

/** Sets how the loaded image is kept in Glide's disk cache. */
fun RequestOptions.cacheStrategy(strategy: DiskCacheStrategy): RequestOptions = diskCacheStrategy(strategy)
