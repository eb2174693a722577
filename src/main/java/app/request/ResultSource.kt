package app.request

import android.graphics.Bitmap
import imaging.ImageSource
import model.PoolItem

/**
 * Read side of a result. Whichever of image or bitmap was filled first is the source, and the
 * other form is built on first access.
 */
interface ResultSource : PoolItem {
    val isReady: Boolean
    val state: ResultState
    val image: ImageSource
    val bitmap: Bitmap

    enum class ResultState {
        /**
         * Result is not available
         */
        None,

        /**
         * [bitmap] contains bitmap image
         * [image] will be a [BitmapImage]
         */
        Bitmap,

        /**
         * [image] contains GlTexture
         * [bitmap] will be initialised on the first access
         */
        GlTexture
    }
}
