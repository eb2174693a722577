package m6

/** Shrunk name of Glide's RoundedCorners transformation (corner radius in pixels). */
typealias w_2 = com.bumptech.glide.load.resource.bitmap.RoundedCorners
