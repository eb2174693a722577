package f6

/** Shrunk name of Glide's DiskCacheStrategy. */
typealias l_2 = com.bumptech.glide.load.engine.DiskCacheStrategy
