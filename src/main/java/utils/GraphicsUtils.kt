package utils

import android.graphics.ColorMatrix

/** Colour matrices and value limits of the editor's layers. */
object GraphicsUtils {
    @JvmStatic
    fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

    /**
     * Contrast around mid grey: [contrast] runs from -1 to 1, 0 leaves the colours unchanged, 1
     * doubles the distance from mid grey and -1 makes every colour mid grey.
     */
    @JvmStatic
    fun contrastMatrix(contrast: Float): ColorMatrix {
        val scale = contrast + 1f
        val translate = (1f - scale) * 127.5f
        return ColorMatrix(floatArrayOf(
            scale, 0f, 0f, 0f, translate,
            0f, scale, 0f, 0f, translate,
            0f, 0f, scale, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    /** Brightness: [brightness] from -1 (black) to 1 (white) is added to each colour channel. */
    @JvmStatic
    fun brightnessMatrix(brightness: Float): ColorMatrix {
        val translate = brightness * 255f
        return ColorMatrix(floatArrayOf(
            1f, 0f, 0f, 0f, translate,
            0f, 1f, 0f, 0f, translate,
            0f, 0f, 1f, 0f, translate,
            0f, 0f, 0f, 1f, 0f
        ))
    }
}
