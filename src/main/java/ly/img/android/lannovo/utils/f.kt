package ly.img.android.lannovo.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat

/** Bitmaps made from resources. */
object f {
    /** A 1 × 1 transparent bitmap, for where nothing could be decoded. */
    @JvmField
    val a: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    /** The drawable [id] as a bitmap: decoded, or drawn at its own size when it is not a bitmap file. */
    @JvmStatic
    fun b(resources: Resources, id: Int): Bitmap {
        BitmapFactory.decodeResource(resources, id)?.let { return it }
        val drawable = ResourcesCompat.getDrawable(resources, id, null) ?: return a.copy(Bitmap.Config.ARGB_8888, true)
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
