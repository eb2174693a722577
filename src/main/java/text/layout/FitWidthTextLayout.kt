/*
 * Lays out the first line of words as one line sized to the layout's width. createLines is reached
 * through the base class's lazy lines getter, and it sets size.height before building the line's
 * rect, because that rect's bottom is derived from size.height.
 */
package text.layout

import geometry.CropRect
import ly.img.android.lannovo.backend.model.constant.f
import text.core.TextLayoutBuilder
import app.obvilix.typeface.Typeface2 as Words
import text.model.TextLine
import text.style.TextAttributes

/**
 * Layout with a single line, the first one of [words], scaled to the width of the layout.
 */
open class FitWidthTextLayout(
        words: Words,
        width: Float,
        attributes: TextAttributes
) : TextLayout(words, width, attributes){

    private val padding = CropRect.obtainWithSize(0f,0f)


    override fun createLines(): ArrayList<TextLine> {
        val line = words.lines(1).firstOrNull().orEmpty()
        if (line.isEmpty()) {
            return arrayListOf()
        }

        val builder = TextLayoutBuilder(attributes.font)
        var bounds = builder.measured(line, 1000f)
        // The factor is layout width over measured width: for example, a line measured 2000 wide
        // placed into a 500-wide layout gives a factor of 0.25.
        bounds.scale(getBounds().width() / bounds.width())
        val height = bounds.height() + padding.top + padding.bottom
        size.height = height

        val lineObject = TextLine(line, CropRect.obtainCopy(getBounds()).apply {
            bottom = top + size.height
            alignTo(f.TOP_LEFT)
            offset(0f, padding.top)
        }, attributes.font)
        return arrayListOf(lineObject)
    }
}
