package ly.img.android.lannovo.utils

import android.graphics.Bitmap

/** Bitmaps that stand for a missing result. */
object BitmapConstants {
    /** The 1 × 1 transparent bitmap ([f.a]) handed out where nothing was decoded. */
    @JvmField
    val NOTHING_BITMAP: Bitmap = f.a
}
