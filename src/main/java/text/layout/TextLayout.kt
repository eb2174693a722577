/*
 * Holds a fixed width and a computed height, and builds TextLine objects on demand through the
 * subclass's createLines. drawText then paints those lines one at a time. Reading lines calls
 * createLines only while the cached list is empty, whereas updateLines rebuilds the list every
 * time it is called.
 */
package text.layout

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import app.shared.AppUtils
import geometry.CropRect
import text.core.TextLayoutBuilder
import app.obvilix.typeface.Typeface2 as Words
import text.model.TextLine
import text.model.TextSize
import text.style.TextAttributes

/**
 * Base layout that builds [TextLine]s from [words] and draws them on a canvas.
 */
 abstract class TextLayout(
        val words: Words,
        width: Float,
        val attributes: TextAttributes,
) {
     val size: TextSize = TextSize(width, 0f)

    var scale = 0f

    /**
     * A list of lines as object and not as a String.
     */
     var lines: List<TextLine> = emptyList()
         get() {
            // An empty result is never kept as final, so a layout that yields no lines calls
            // createLines again on every read.
            if (field.isEmpty()) field = createLines()
            return field
        }
       private set

    abstract fun createLines(): ArrayList<TextLine>

    fun getSizeRect() = CropRect.obtain(0f,0f, size.width, size.height)

    /**
     * Built from getSizeRect, so it spans from the origin to size.width by size.height.
     */
    open fun getBounds() = CropRect.obtainCopy(getSizeRect())

    fun updateLines() {
        lines = createLines()
    }

    open fun drawBackground(canvas: Canvas) {}

    open fun drawForeground(canvas: Canvas) {}

    open fun drawText(canvas: Canvas) {
        lines.forEach {
            canvas.save()
            val textToDraw = it.text
            val layoutBuilder = TextLayoutBuilder(it.font)
            val paint = TextPaint().apply {
                typeface = layoutBuilder.typeface
                isAntiAlias = true
                isFilterBitmap = true
                textAlign = Paint.Align.LEFT
                textAlign = attributes.alignment
                // Each line's paint uses text size 1000, and drawTextFitted receives the line's
                // rect and fitted flag to place the text there.
                textSize = 1000f
                color = attributes.color
            }

            val rect = getLineBounds(it)
            AppUtils.drawTextFitted(canvas, textToDraw, paint, rect, it.fitted)
            // Restoring here undoes any canvas changes made for this line before the next line is
            // drawn.
            canvas.restore()
        }
    }
     open fun getLineBounds(line: TextLine) = CropRect.obtainCopy(line.bounds)

}
