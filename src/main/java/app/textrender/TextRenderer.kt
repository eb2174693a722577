package app.textrender

import android.graphics.Canvas
import android.graphics.PorterDuff
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import model.TextBlock

/**
 * Draws a text design's laid-out text ([layout]): its lines stacked in a 1000-unit wide space,
 * between its margins, scaled to the canvas; drawn in [draw]'s colour, or cut out of a box of that
 * colour when inverted.
 */
class TextRenderer(val stateHandler: StateHandler) {

    var layout: TextBlock? = null

    /** The seed that the design's random choices start from. */
    var seed = 0L

    /** The laid-out text's width over its height, margins included; 1 before anything is laid out. */
    fun aspectRatio(): Float {
        val block = layout ?: return 1f
        val height = height(block)
        return if (height > 0f) WIDTH / height else 1f
    }

    /** Draws the laid-out text [width] pixels wide, in [color], or cut out of a box of [color] when [inverted]. */
    fun draw(canvas: Canvas, width: Int, color: Int, inverted: Boolean) {
        val block = layout ?: return
        val scale = width / WIDTH
        canvas.save()
        canvas.scale(scale, scale)
        var y = block.margins.top * WIDTH
        for (line in block.lines) {
            canvas.save()
            canvas.translate(block.margins.left * WIDTH, y)
            line.drawBackground(canvas)
            line.drawText(canvas)
            line.drawForeground(canvas)
            canvas.restore()
            y += line.size.height + block.lineSpacing * WIDTH
        }
        canvas.restore()
        // the lines are drawn in white; the colour keeps them (or, inverted, everything around them)
        canvas.drawColor(color, if (inverted) PorterDuff.Mode.SRC_OUT else PorterDuff.Mode.SRC_IN)
    }

    private fun height(block: TextBlock): Float =
        (block.margins.top + block.margins.bottom) * WIDTH +
            block.lines.sumOf { it.size.height.toDouble() }.toFloat() +
            block.lineSpacing * WIDTH * (block.lines.size - 1).coerceAtLeast(0)

    private companion object {
        const val WIDTH = 1000f
    }
}
