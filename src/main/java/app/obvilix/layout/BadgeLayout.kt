package app.obvilix.layout

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import geometry.CropRect
import ly.img.android.lannovo.backend.decoder.ImageSource
import text.core.TextLayoutBuilder
import text.layout.TextLayout
import text.model.TextLine
import text.style.TextAttributes
import android.graphics.Paint
import app.obvilix.typeface.Typeface2 as Words

/**
 * A text block on a badge image ([source]): the lines of [line] (separated by line breaks) are set
 * at one size inside the badge's window, the badge less [insetsRaw] (lengths in the layout's
 * units), and placed by the attributes' alignment.
 *
 * The image is stretched over the badge; with [insetsCap] (pixels of the image) its corners keep
 * their size and the edges stretch; with [capCenter] the middle is
 * kept at the corners' scale and centred (otherwise it stretches too). With [stickWindowToAdjacentCap] the window is the space between the caps instead of
 * [insetsRaw]. The glyphs take [verticalClip] of each row's height and [tileSpacing] (a part of a
 * row's height) goes between the rows.
 */
class BadgeLayout(
    line: Words,
    targetWidth: Float,
    attributes: TextAttributes,
    val source: ImageSource,
    val insetsRaw: CropRect,
    val insetsCap: Rect,
    val capCenter: Boolean,
    val verticalClip: Float,
    val tileSpacing: Float,
    val stickWindowToAdjacentCap: Boolean,
) : TextLayout(line, targetWidth, attributes) {

    /** Whether the glyphs fill their line boxes exactly; otherwise they keep the font's proportions across the box width. */
    var sizeToFit = true

    private val image by lazy { source.getBitmap() }

    /** The window's insets in the layout's units: the cap insets scaled to the width, or [insetsRaw]. */
    private fun windowInsets(): RectF {
        val bitmap = image
        if (stickWindowToAdjacentCap && !insetsCap.isEmpty && bitmap != null && bitmap.width > 0) {
            val scale = size.fullWidth / bitmap.width
            return RectF(insetsCap.left * scale, insetsCap.top * scale, insetsCap.right * scale, insetsCap.bottom * scale)
        }
        return RectF(insetsRaw)
    }

    override fun createLines(): ArrayList<TextLine> {
        val texts = words.joinToString(" ").split('\n').map { it.trim() }.filter { it.isNotEmpty() }
        if (texts.isEmpty()) {
            return arrayListOf()
        }
        val insets = windowInsets()
        val windowWidth = size.fullWidth - insets.left - insets.right
        val builder = TextLayoutBuilder(attributes.font)
        val measured = texts.map { builder.measured(it, 1000f) }
        // One scale for every row: the widest fills the window.
        val scale = windowWidth / measured.maxOf { it.width() }
        val rowHeight = measured.maxOf { it.height() } * scale / verticalClip
        val spacing = rowHeight * tileSpacing

        val result = ArrayList<TextLine>(texts.size)
        var top = insets.top
        texts.forEachIndexed { i, text ->
            val textWidth = measured[i].width() * scale
            val textHeight = measured[i].height() * scale
            val left = insets.left + when (attributes.alignment) {
                Paint.Align.LEFT -> 0f
                Paint.Align.CENTER -> (windowWidth - textWidth) / 2f
                Paint.Align.RIGHT -> windowWidth - textWidth
            }
            val rowTop = top + (rowHeight - textHeight) / 2f
            result.add(TextLine(text, CropRect.obtain(left, rowTop, left + textWidth, rowTop + textHeight), attributes.font, sizeToFit))
            top += rowHeight + spacing
        }
        size.height = top - spacing + insets.bottom
        return result
    }

    override fun drawBackground(canvas: Canvas) {
        val bitmap = image ?: return
        val target = RectF(0f, 0f, size.width, size.height)
        if (insetsCap.isEmpty) {
            canvas.drawBitmap(bitmap, null, target, Paint(Paint.FILTER_BITMAP_FLAG))
            return
        }
        // Nine parts: the corners unscaled (in the badge's scale), the edges and the middle stretched.
        val scale = size.fullWidth / bitmap.width
        val srcX = intArrayOf(0, insetsCap.left, bitmap.width - insetsCap.right, bitmap.width)
        val srcY = intArrayOf(0, insetsCap.top, bitmap.height - insetsCap.bottom, bitmap.height)
        val dstX = floatArrayOf(0f, insetsCap.left * scale, size.width - insetsCap.right * scale, size.width)
        val dstY = floatArrayOf(0f, insetsCap.top * scale, size.height - insetsCap.bottom * scale, size.height)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        for (row in 0..2) {
            for (column in 0..2) {
                val dst = RectF(dstX[column], dstY[row], dstX[column + 1], dstY[row + 1])
                if (row == 1 && column == 1 && capCenter) {
                    val width = (srcX[2] - srcX[1]) * scale
                    val height = (srcY[2] - srcY[1]) * scale
                    dst.set(dst.centerX() - width / 2f, dst.centerY() - height / 2f, dst.centerX() + width / 2f, dst.centerY() + height / 2f)
                }
                canvas.drawBitmap(bitmap, Rect(srcX[column], srcY[row], srcX[column + 1], srcY[row + 1]), dst, paint)
            }
        }
    }
}
