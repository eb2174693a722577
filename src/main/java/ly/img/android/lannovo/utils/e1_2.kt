package ly.img.android.lannovo.utils

import android.graphics.Bitmap

/** Bitmaps of the editor's drawing. */
object e1_2 {
    /** A new [config] bitmap of [width] × [height], at least 1 × 1. */
    @JvmStatic
    fun a(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), config)
}
