package decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import config.Font
import text.layout.TextLayout
import text.model.TextLine
import text.style.TextAttributes
import app.obvilix.typeface.Typeface2 as Words

/**
 * A decoration row of a text design, without text: bars across the width, [height] high after
 * [padding] of space above them; [kind] says which bars.
 */
class LongLineTextLayout(
    width: Float,
    height: Float,
    val padding: Float,
    val kind: LineKind,
) : TextLayout(Words(), width, TextAttributes(Font.SYSTEM_FONT, null, 0)) {

    enum class LineKind {
        /** One bar over the whole width. */
        longLine,

        /** A bar over the whole width and a shorter one below it, half as wide. */
        longAndShortLine
    }

    init {
        size.height = padding + height
    }

    override fun createLines(): ArrayList<TextLine> = arrayListOf()

    override fun drawForeground(canvas: Canvas) {
        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        val barsHeight = size.height - padding
        when (kind) {
            LineKind.longLine ->
                canvas.drawRect(0f, padding, size.width, size.height, paint)

            LineKind.longAndShortLine -> {
                // Two bars of a third of the height each, with a third between them.
                val bar = barsHeight / 3f
                canvas.drawRect(0f, padding, size.width, padding + bar, paint)
                val shortLeft = (size.width - size.width / 2f) / 2f
                canvas.drawRect(shortLeft, size.height - bar, shortLeft + size.width / 2f, size.height, paint)
            }
        }
    }
}
