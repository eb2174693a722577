package ly.img.android.lannovo.backend.operator.calls

import android.graphics.Bitmap
import android.graphics.Color
import app.request.RequestInfo
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings
import kotlin.math.pow

/**
 * Applies the colour adjustments of [ColorAdjustmentSettings] (blacks, whites, shadows,
 * highlights, exposure, gamma, contrast, brightness as one tone curve; then saturation and
 * temperature per pixel). Settings at their neutral values leave the image as it is. Clarity and
 * sharpness have their own operations.
 */
class RoxAdjustOperation : RoxImageOperation() {

    override fun process(source: Bitmap, requested: RequestInfo): Bitmap? {
        val s = stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
        val neutral = s.gamma == 1f && s.blacks == 0f && s.whites == 0f && s.shadow == 0f && s.highlight == 0f &&
            s.exposure == 0f && s.contrast == 0f && s.brightness == 0f && s.saturation == 0f && s.temperature == 0f
        if (neutral) return null

        val curve = IntArray(256) { toneCurve(it / 255f, s) }
        val out = mutableCopy(source)
        val pixels = IntArray(out.width * out.height)
        out.getPixels(pixels, 0, out.width, 0, 0, out.width, out.height)
        val saturation = 1f + s.saturation
        val warm = s.temperature * 0.1f
        for (i in pixels.indices) {
            val color = pixels[i]
            var r = curve[Color.red(color)] / 255f
            var g = curve[Color.green(color)] / 255f
            var b = curve[Color.blue(color)] / 255f
            val luma = 0.299f * r + 0.587f * g + 0.114f * b
            r = luma + (r - luma) * saturation + warm
            g = luma + (g - luma) * saturation
            b = luma + (b - luma) * saturation - warm
            pixels[i] = Color.argb(Color.alpha(color), channel(r), channel(g), channel(b))
        }
        out.setPixels(pixels, 0, out.width, 0, 0, out.width, out.height)
        return out
    }

    private fun toneCurve(value: Float, s: ColorAdjustmentSettings): Int {
        // Levels: blacks lift or crush the dark end, whites the bright end.
        val low = -s.blacks * 0.25f
        val high = 1f - s.whites * 0.25f
        var v = ((value - low) / (high - low).coerceAtLeast(0.01f)).coerceIn(0f, 1f)
        // Shadows act on the dark half, highlights on the bright half.
        v += s.shadow * 0.25f * (1f - v) * (1f - v)
        v += s.highlight * 0.25f * v * v
        v *= 2f.pow(s.exposure)
        v = v.coerceIn(0f, 1f).pow(1f / s.gamma.coerceAtLeast(0.01f))
        v = (v - 0.5f) * (1f + s.contrast) + 0.5f
        v += s.brightness * 0.5f
        return channel(v)
    }

    private fun channel(value: Float): Int = (value * 255f).toInt().coerceIn(0, 255)
}
