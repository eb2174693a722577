package masked

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextPaint
import app.shared.AppUtils
import geometry.CropRect
import ly.img.android.lannovo.backend.decoder.ImageSource
import text.core.TextLayoutBuilder
import text.layout.FitWidthTextLayout
import text.model.TextLine
import text.style.TextAttributes
import kotlin.math.max
import app.obvilix.typeface.Typeface2 as Words

/**
 * A line cut out of a banderole: the image [source] spans the width at its own aspect, and the
 * first line of [words] is fitted into [window] (in the layout's units) and cut out of it. A
 * [tint], when given, colours the image.
 */
class MaskedTextLayout(
    words: Words,
    width: Float,
    attributes: TextAttributes,
    val source: ImageSource,
    val window: CropRect,
    val tint: Int?,
) : FitWidthTextLayout(words, width, attributes) {

    override fun createLines(): ArrayList<TextLine> {
        val drawable = source.getDrawable()
        val imageWidth = drawable?.intrinsicWidth?.takeIf { it > 0 } ?: 1
        val imageHeight = drawable?.intrinsicHeight?.takeIf { it > 0 } ?: 1
        size.height = max(size.width * imageHeight / imageWidth, window.bottom)

        val line = words.lines(1).firstOrNull().orEmpty()
        if (line.isEmpty()) {
            return arrayListOf()
        }
        // The text keeps its aspect and is centred in the window.
        val measured = TextLayoutBuilder(attributes.font).measured(line, 1000f)
        val scale = minOf(window.width() / measured.width(), window.height() / measured.height())
        val textWidth = measured.width() * scale
        val textHeight = measured.height() * scale
        val left = window.centerX() - textWidth / 2f
        val top = window.centerY() - textHeight / 2f
        return arrayListOf(TextLine(line, CropRect.obtain(left, top, left + textWidth, top + textHeight), attributes.font))
    }

    override fun drawText(canvas: Canvas) {
        val drawable = source.getDrawable() ?: return super.drawText(canvas)
        val area = RectF(0f, 0f, size.width, size.height)
        val layer = canvas.saveLayer(area, null)
        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
        tint?.let { drawable.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN) }
        drawable.draw(canvas)
        val cut = TextPaint().apply {
            isAntiAlias = true
            textSize = 1000f
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            textAlign = Paint.Align.LEFT
        }
        lines.forEach {
            cut.typeface = TextLayoutBuilder(it.font).typeface
            AppUtils.drawTextFitted(canvas, it.text, cut, getLineBounds(it), it.fitted)
        }
        canvas.restoreToCount(layer)
    }
}
