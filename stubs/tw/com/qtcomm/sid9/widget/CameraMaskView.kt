// Stand-in for the SID9 scanner SDK's camera mask (tw.com.qtcomm.sid9, served by no registry): a
// view over the camera preview that shades the preview above the scan window, which starts
// [maskTop] pixels from its top.
package tw.com.qtcomm.sid9.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CameraMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val shade = Paint().apply { color = Color.argb(153, 0, 0, 0) }

    /** Where the scan window starts, in pixels from the view's top; the mask above it is shaded. */
    var maskTop: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), maskTop, shade)
    }
}
