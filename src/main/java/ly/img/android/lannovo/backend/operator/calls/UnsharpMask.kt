/*
 * Sharpens an image by local contrast: a box blur along rows, then along columns, gives each pixel
 * the average of its (2·radius+1)-square surroundings, and each color channel is pushed away from
 * that average, with alpha kept.
 */
package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.Color

/** Local contrast for the clarity and sharpness operations: each pixel moves away from its blurred surroundings. */
internal object UnsharpMask {

    /** A copy of [source] with each channel moved by [amount] × (pixel − box blur of [radius] pixels). */
    fun apply(source: Bitmap, amount: Float, radius: Int): Bitmap {
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        val w = out.width
        val h = out.height
        val pixels = IntArray(w * h)
        out.getPixels(pixels, 0, w, 0, 0, w, h)
        // Blurring the row-blurred pixels along columns gives the square average.
        val blurred = boxBlur(boxBlur(pixels, w, h, radius, true), w, h, radius, false)
        for (i in pixels.indices) {
            val c = pixels[i]
            val b = blurred[i]
            pixels[i] = Color.argb(
                Color.alpha(c),
                sharpen(Color.red(c), Color.red(b), amount),
                sharpen(Color.green(c), Color.green(b), amount),
                sharpen(Color.blue(c), Color.blue(b), amount)
            )
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /**
     * Example: value 100, blurred 80, amount 2 gives 100 + 20·2 = 140; results clamp to 0..255.
     */
    private fun sharpen(value: Int, blurred: Int, amount: Float): Int =
        (value + (value - blurred) * amount).toInt().coerceIn(0, 255)

    /** A box blur along rows ([horizontal]) or columns. */
    private fun boxBlur(src: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean): IntArray {
        val dst = IntArray(src.size)
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            var r = 0
            var g = 0
            var b = 0
            // Positions past either end of the line clamp to its edge pixel, so edges repeat.
            fun index(pos: Int) = if (horizontal) line * w + pos.coerceIn(0, length - 1) else pos.coerceIn(0, length - 1) * w + line
            // Primes the running sums with the window centred on position 0.
            for (k in -radius..radius) {
                val c = src[index(k)]
                r += Color.red(c); g += Color.green(c); b += Color.blue(c)
            }
            val size = 2 * radius + 1
            for (pos in 0 until length) {
                dst[index(pos)] = Color.rgb(r / size, g / size, b / size)
                // Slides the window one step: it drops the pixel at pos − radius and adds the one
                // at pos + radius + 1.
                val outC = src[index(pos - radius)]
                val inC = src[index(pos + radius + 1)]
                r += Color.red(inC) - Color.red(outC)
                g += Color.green(inC) - Color.green(outC)
                b += Color.blue(inC) - Color.blue(outC)
            }
        }
        return dst
    }
}
