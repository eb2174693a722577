/*
 * Holds one of three image sources: a drawable resource (a non-zero resourceId), a content uri, or
 * the frame of a video at timeInMs. getDrawable and getBitmap choose the source by testing
 * resourceId first, then uri, then video, and draw turns a drawable into a bitmap. Resources and
 * streams are opened through the context given to setContextThemeWrapper, or the app context
 * before that. writeToParcel and CREATOR handle the four fields in constructor order.
 */
package ly.img.android.lannovo.backend.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.res.ResourcesCompat
import ly.img.android.IMGLY
import ly.img.android.lannovo.backend.model.constant.ViewStateSet

/**
 * An image the editor shows: a drawable resource, an image file or a frame of a video. It is
 * decoded when asked for, with the editor's theme for resources.
 */
class ImageSource private constructor(
    val resourceId: Int,
    val uri: Uri?,
    val video: VideoSource?,
    val timeInMs: Int
) : Parcelable {

    /** The drawable of the source, themed for the editor; null when it cannot be read. */
    fun getDrawable(): Drawable? {
        val context = themedContext()
        return when {
            // A resource is loaded with the editor's theme; any other source is decoded to a
            // bitmap and then wrapped in a drawable.
            resourceId != 0 -> ResourcesCompat.getDrawable(context.resources, resourceId, context.theme)
            else -> getBitmap()?.let { BitmapDrawable(context.resources, it) }
        }
    }

    /** The source drawn in [stateSet] (pressed, enabled …); null when it cannot be read. */
    fun getBitmap(stateSet: ViewStateSet): Bitmap? {
        val drawable = getDrawable() ?: return null
        // The state is set before drawing so that a state-list drawable draws the variant for that
        // state; a BitmapDrawable is returned as its bitmap unchanged.
        drawable.state = stateSet.values
        return draw(drawable)
    }

    fun getBitmap(): Bitmap? = when {
        resourceId != 0 -> getDrawable()?.let { draw(it) }
        // The stream is closed by use; the result is null when the resolver gives no stream or the
        // data is not a decodable image.
        uri != null -> themedContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        video != null -> video.createMetadataRetriever().let { retriever ->
            try {
                // getFrameAtTime takes microseconds, so 1500 ms becomes 1_500_000; multiplying by
                // a Long keeps large times from overflowing Int.
                retriever.getFrameAtTime(timeInMs * 1000L)
            } finally {
                // The retriever is released even when fetching the frame throws.
                retriever.release()
            }
        }
        else -> null
    }

    private fun draw(drawable: Drawable): Bitmap? {
        // The drawable's own bitmap is returned, so the caller shares it with the drawable.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables without an intrinsic size report -1, so they get a 1×1 bitmap.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(it))
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceId)
        dest.writeParcelable(uri, flags)
        dest.writeParcelable(video, flags)
        dest.writeInt(timeInMs)
    }

    override fun equals(other: Any?): Boolean =
        other is ImageSource && other.resourceId == resourceId && other.uri == uri &&
            other.video == video && other.timeInMs == timeInMs

    /**
     * Combines the same four fields that equals compares, so equal sources have equal hashes.
     */
    override fun hashCode(): Int = ((resourceId * 31 + (uri?.hashCode() ?: 0)) * 31 + (video?.hashCode() ?: 0)) * 31 + timeInMs

    companion object {
        /**
         * One context is shared by every instance; the last call to setContextThemeWrapper wins.
         */
        private var themeContext: Context? = null

        /** Sets the themed context with which resources are loaded. */
        @JvmStatic
        fun setContextThemeWrapper(context: Context) {
            themeContext = context
        }

        private fun themedContext(): Context = themeContext ?: IMGLY.getAppContext()

        @JvmStatic
        fun create(resourceId: Int) = ImageSource(resourceId, null, null, 0)

        @JvmStatic
        fun create(uri: Uri) = ImageSource(0, uri, null, 0)

        /** A frame of [video] at [timeInMs]. */
        @JvmStatic
        fun create(video: VideoSource, timeInMs: Int) = ImageSource(0, null, video, timeInMs)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSource> {
            override fun createFromParcel(parcel: Parcel): ImageSource {
                // readParcelable needs this class loader to rebuild the Uri and the VideoSource.
                val loader = ImageSource::class.java.classLoader
                return ImageSource(
                    parcel.readInt(),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ImageSource>(size)
        }
    }
}
