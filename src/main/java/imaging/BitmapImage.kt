package imaging

import android.graphics.Bitmap

/** An image made from a bitmap. */
class BitmapImage : ImageSource() {
    var bitmap: Bitmap? = null

    override val width: Int get() = bitmap?.width ?: 0
    override val height: Int get() = bitmap?.height ?: 0
    override val pixels: Bitmap? get() = bitmap
}
