package ly.img.android.lannovo.backend.decoder

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import app.playback.ImageSize
import geometry.CropRect
import ly.img.android.lannovo.backend.model.constant.ViewStateSet

/**
 * A decoder of the editor's media: it tells the source's [size] (worked out once by [decodeSize],
 * again after [invalidateSize]) and draws the source, whole or a slice of it, into bitmaps.
 */
abstract class Decoder {

    @Volatile
    private var knownSize: ImageSize? = null

    /** The source's size, or [ImageSize.EMPTY] when it cannot be told. */
    val size: ImageSize
        get() = knownSize ?: decodeSize().also { knownSize = it }

    /** Works out the source's size. */
    protected abstract fun decodeSize(): ImageSize

    /** Forgets the size: it is worked out again on the next use. */
    fun invalidateSize() {
        knownSize = null
    }

    /**
     * The factor by which the source is reduced to [boundsWidth] × [boundsHeight]: so that it fits
     * into them with [fitIntoBounds], else so that it covers them. Never below 1 unless the source
     * has no size.
     */
    fun calculateExactSample(boundsWidth: Float, boundsHeight: Float, fitIntoBounds: Boolean): Float {
        val size = size
        if (size.width <= 0 || size.height <= 0 || boundsWidth <= 0f || boundsHeight <= 0f) return 1f
        val widthFactor = size.width / boundsWidth
        val heightFactor = size.height / boundsHeight
        return (if (fitIntoBounds) maxOf(widthFactor, heightFactor) else minOf(widthFactor, heightFactor)).coerceAtLeast(1f)
    }

    /** The whole source for [boundsWidth] × [boundsHeight], drawn in [state]. */
    abstract fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: ViewStateSet?): Bitmap

    /** The part [region] of the source drawn into [bounds]. */
    abstract fun getBitmap(bounds: RectF, region: RectF): Bitmap

    /** The part [slice] of the source, reduced by [sampleSize]. */
    abstract fun getBitmap(slice: CropRect, sampleSize: Int): Bitmap

    /** A drawable that stands for the source. */
    abstract fun getDrawable(): Drawable

    /** Whether the source is drawn at any size without loss. */
    open fun isVector(): Boolean = false

    companion object {
        /** The android.resource uri of the resource [resourceId]. */
        @JvmStatic
        fun resourceToUri(resources: Resources, resourceId: Int): Uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resourceId))
            .appendPath(resources.getResourceTypeName(resourceId))
            .appendPath(resources.getResourceEntryName(resourceId))
            .build()
    }
}
