package app.imageload

/** Glide's request options (placeholder, transformation) for loading an image. */
typealias ImageLoadOptions = com.bumptech.glide.request.RequestOptions

/** The options of a video preview tile in the group video grids: the frame fills the square tile. */
fun ImageLoadOptions.configured(): ImageLoadOptions = centerCrop()
