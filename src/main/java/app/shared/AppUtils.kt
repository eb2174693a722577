package app.shared

import app.lifestyle.MediaType
import app.view.ViewLifeStylePost

/**
 * The app's own helpers of the shrinker's merged `AppUtils` (its first-commit form, with the
 * library parts merged in, is src/main/shrunk/app/shared/AppUtils.kt): post flags for analytics
 * and the rounding that the editor's decoders call.
 */
object AppUtils {

    @JvmStatic
    fun buildPostFlags(post: ViewLifeStylePost): LinkedHashMap<String, Any> = linkedMapOf(
        "post_with_text" to post.content.isNotEmpty(),
        "post_with_image" to post.media.any { it.type == MediaType.IMAGE },
        "post_with_video" to post.media.any { it.type == MediaType.VIDEO }
    )

    @JvmStatic
    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    @JvmStatic
    fun roundToLong(value: Double): Long {
        if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
        return Math.round(value)
    }

    /**
     * Draws [text] into [rect]: a [fitted] text's glyphs fill the rect exactly; otherwise the text
     * is scaled to the rect's width and keeps the font's ascent above its baseline.
     */
    @JvmStatic
    fun drawTextFitted(canvas: android.graphics.Canvas, text: String, paint: android.graphics.Paint, rect: android.graphics.RectF, fitted: Boolean) {
        val bounds = android.graphics.Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        if (bounds.isEmpty) return
        canvas.save()
        canvas.translate(rect.left, rect.top)
        if (fitted) {
            canvas.scale(rect.width() / bounds.width(), rect.height() / bounds.height())
            canvas.drawText(text, -bounds.left.toFloat(), -bounds.top.toFloat(), paint)
        } else {
            val scale = rect.width() / paint.measureText(text)
            canvas.scale(scale, scale)
            canvas.drawText(text, 0f, -paint.fontMetrics.ascent, paint)
        }
        canvas.restore()
    }
}
