package text.core

import android.graphics.Rect
import android.text.TextPaint
import config.Font
import geometry.CropRect

/** Measures text in [font]: the typeface that its lines are drawn with, and the bounds of a text at a size. */
class TextLayoutBuilder(val font: Font) {

    val typeface = font.typeface

    /** The bounds of the glyphs of [text] drawn at [textSize], with their top-left corner at the origin. */
    fun measured(text: String, textSize: Float): CropRect {
        val paint = TextPaint().also {
            it.typeface = typeface
            it.textSize = textSize
        }
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return CropRect.obtainWithSize(bounds.width().toFloat(), bounds.height().toFloat())
    }
}
