package aligned

import geometry.CropRect
import text.core.TextLayoutBuilder
import text.layout.TextLayout
import text.model.TextLine
import text.style.TextAttributes
import app.obvilix.typeface.Typeface2 as Words

/**
 * Layout that sets [words] in two lines at one size, the wider line filling the width and the
 * other one pushed to [side].
 */
open class AlignedTextLayout(
    words: Words,
    width: Float,
    attributes: TextAttributes,
    val side: Side,
) : TextLayout(words, width, attributes) {

    enum class Side {
        left, right
    }

    override fun createLines(): ArrayList<TextLine> {
        val texts = words.lines(2).filter { it.isNotEmpty() }
        if (texts.isEmpty()) {
            return arrayListOf()
        }
        val builder = TextLayoutBuilder(attributes.font)
        val measured = texts.map { builder.measured(it, 1000f) }
        // One scale for both lines, so the glyphs have the same size.
        val scale = size.width / measured.maxOf { it.width() }
        val gap = measured.maxOf { it.height() } * scale * LINE_GAP

        val result = ArrayList<TextLine>(texts.size)
        var top = 0f
        texts.forEachIndexed { i, text ->
            val lineWidth = measured[i].width() * scale
            val lineHeight = measured[i].height() * scale
            val left = if (side == Side.left) 0f else size.width - lineWidth
            result.add(TextLine(text, CropRect.obtain(left, top, left + lineWidth, top + lineHeight), attributes.font))
            top += lineHeight + gap
        }
        size.height = top - gap
        return result
    }

    private companion object {
        /** The space between the lines, as a part of the taller line's height. */
        const val LINE_GAP = 0.2f
    }
}
