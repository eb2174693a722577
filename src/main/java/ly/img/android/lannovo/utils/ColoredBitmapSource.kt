package ly.img.android.lannovo.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * A swatch: [background] with [fill] drawn over it in a colour. The fill's own colours are replaced,
 * its alpha (its shape) is kept.
 */
class ColoredBitmapSource(private val background: ImageSource, private val fill: ImageSource) {

    fun getColoredBitmap(color: Int): Bitmap {
        val back = background.getBitmap()
        val front = fill.getBitmap()
        val width = maxOf(back?.width ?: 0, front?.width ?: 0, 1)
        val height = maxOf(back?.height ?: 0, front?.height ?: 0, 1)
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        back?.let { canvas.drawBitmap(it, (width - it.width) / 2f, (height - it.height) / 2f, null) }
        front?.let {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
            canvas.drawBitmap(it, (width - it.width) / 2f, (height - it.height) / 2f, paint)
        }
        return result
    }
}
