package id.co.velrotro.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Three dots shown while the other side is typing. The dots are drawn with [dotPaint], whose
 * colour an animator changes to make them pulse.
 */
class TypingDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Three equal dots side by side, each in a third of the width, centred vertically.
        val slot = width / 3f
        val radius = minOf(slot, height.toFloat()) / 3f
        for (i in 0 until 3) {
            canvas.drawCircle(slot * i + slot / 2f, height / 2f, radius, dotPaint)
        }
        // The animator only changes the paint, so keep drawing while the view is shown.
        if (isShown) postInvalidateOnAnimation()
    }
}
