package app.image.cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Disk-cache choices for image loads. */
object CacheStrategy {
    /** A thumbnail is kept as the decoded, resized image, so it shows again without decoding. */
    @JvmField
    val THUMBNAIL: DiskCacheStrategy = DiskCacheStrategy.RESOURCE
}
