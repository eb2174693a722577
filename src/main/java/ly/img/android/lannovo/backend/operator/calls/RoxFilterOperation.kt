/*
 * Recolours the image with the filter chosen in FilterSettings and blends the result with the
 * original by the intensity, which is clamped to 0..1. process picks the path by the filter's
 * type: lookup-table filters go to applyLut, duo-tone filters go to applyDuoTone, and any other
 * value returns null. Both paths copy the source, rewrite its pixels in one array and keep each
 * pixel's alpha. The last table image is cached together with its filter and is dropped in
 * onRelease.
 */
package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.Color
import app.request.RequestInfo
import filters.DuoToneFilter
import filters.LutFilter
import ly.img.android.lannovo.backend.model.state.FilterSettings
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Applies the filter of [FilterSettings] at its intensity: a lookup-table filter maps each colour
 * through its table's tiles (one tile per blue step), a duo-tone filter maps the brightness between
 * its two colours. "No filter" leaves the image as it is.
 */
class RoxFilterOperation : RoxImageOperation() {

    /**
     * Holds the filter that lut was loaded from; it is compared by identity, so another filter
     * object loads its table again.
     */
    private var lutOf: LutFilter? = null
    private var lut: Bitmap? = null

    override fun process(source: Bitmap, requested: RequestInfo): Bitmap? {
        val settings = stateHandler.getStateModel(FilterSettings::class.java)
        val intensity = settings.D().coerceIn(0f, 1f)
        return when (val filter = settings.filterValue) {
            is LutFilter -> applyLut(source, filter, intensity)
            is DuoToneFilter -> applyDuoTone(source, filter, intensity)
            else -> null
        }
    }

    private fun lutImage(filter: LutFilter): Bitmap =
        lut?.takeIf { lutOf === filter } ?: filter.getLutImage().also {
            lut = it
            lutOf = filter
        }

    private fun applyLut(source: Bitmap, filter: LutFilter, intensity: Float): Bitmap {
        val table = lutImage(filter)
        val hTiles = filter.hTileCount
        val vTiles = filter.vTileCount
        val res = filter.textureResolution()
        val out = mutableCopy(source)
        val pixels = IntArray(out.width * out.height)
        out.getPixels(pixels, 0, out.width, 0, 0, out.width, out.height)

        // Finds the tile's origin from its index, with the column as tile % hTiles and the row as
        // floor(tile / hTiles), for example tile 10 of 8 columns is column 2, row 1. Red then
        // picks the x and green the y inside the tile, at the texel's centre.
        fun tileColor(tile: Float, r: Float, g: Float): Int {
            val originX = tile % hTiles
            val originY = floor(tile / hTiles)
            val x = ((originX + (r * (res - 1f) + 0.5f) / res) / hTiles * table.width).toInt().coerceIn(0, table.width - 1)
            val y = ((originY + (g * (res - 1f) + 0.5f) / res) / vTiles * table.height).toInt().coerceIn(0, table.height - 1)
            return table.getPixel(x, y)
        }

        for (i in pixels.indices) {
            val color = pixels[i]
            val r = Color.red(color) / 255f
            val g = Color.green(color) / 255f
            // Scales blue to a tile index in 0..tiles-1. With 64 tiles, a blue of 128 gives about
            // 31.62, so tiles 31 and 32 are mixed with t of about 0.62.
            val blue = Color.blue(color) / 255f * (hTiles * vTiles - 1f)
            val low = tileColor(floor(blue), r, g)
            val high = tileColor(ceil(blue), r, g)
            val t = blue - floor(blue)
            pixels[i] = Color.argb(
                Color.alpha(color),
                mix(Color.red(color), mix(Color.red(low), Color.red(high), t), intensity),
                mix(Color.green(color), mix(Color.green(low), Color.green(high), t), intensity),
                mix(Color.blue(color), mix(Color.blue(low), Color.blue(high), t), intensity)
            )
        }
        out.setPixels(pixels, 0, out.width, 0, 0, out.width, out.height)
        return out
    }

    private fun applyDuoTone(source: Bitmap, filter: DuoToneFilter, intensity: Float): Bitmap {
        val out = mutableCopy(source)
        val pixels = IntArray(out.width * out.height)
        out.getPixels(pixels, 0, out.width, 0, 0, out.width, out.height)
        val first = filter.firstColor
        val second = filter.secondColor
        for (i in pixels.indices) {
            val color = pixels[i]
            // Black maps to the first colour and white to the second.
            val luma = ((0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f).coerceIn(0f, 1f)
            pixels[i] = Color.argb(
                Color.alpha(color),
                mix(Color.red(color), mix(Color.red(first), Color.red(second), luma), intensity),
                mix(Color.green(color), mix(Color.green(first), Color.green(second), luma), intensity),
                mix(Color.blue(color), mix(Color.blue(first), Color.blue(second), luma), intensity)
            )
        }
        out.setPixels(pixels, 0, out.width, 0, 0, out.width, out.height)
        return out
    }

    /**
     * Interpolates linearly and truncates the result, so mix(100, 200, 0.25) is 125.
     */
    private fun mix(a: Int, b: Int, t: Float): Int = (a + (b - a) * t).toInt().coerceIn(0, 255)

    override fun onRelease() {
        super.onRelease()
        lut = null
        lutOf = null
    }
}
