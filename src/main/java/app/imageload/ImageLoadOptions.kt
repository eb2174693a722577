package app.imageload

/** Glide's request options (placeholder, transformation) for loading an image. */
typealias ImageLoadOptions = com.bumptech.glide.request.RequestOptions
