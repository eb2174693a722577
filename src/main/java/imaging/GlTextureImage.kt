package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

/** A render target of [width] × [height] that other images are copied into. */
class GlTextureImage(override val width: Int, override val height: Int) : ImageSource() {
    override val pixels: Bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)

    companion object {
        private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

        /** Replaces the content of [target] with [source], scaled to fill it. */
        @JvmStatic
        fun copyInto(target: GlTextureImage, source: ImageSource) {
            target.pixels.eraseColor(0)
            val pixels = source.pixels ?: return
            Canvas(target.pixels).drawBitmap(pixels, null, Rect(0, 0, target.pixels.width, target.pixels.height), paint)
        }

        /** A copy of the content of [texture]. */
        @JvmStatic
        fun toBitmap(texture: GlTextureImage): Bitmap = texture.pixels.copy(Bitmap.Config.ARGB_8888, false)
    }
}
