/*
 * Intercepts a touch for the MotionLayout only after it has moved vertically by the touch slop, so
 * child views still receive taps.
 */
package id.co.velrotro.app.page.contact.official

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

class ClickFriendlyMotionLayout(
    context: Context,
    attrs: AttributeSet?,
) : MotionLayout(context, attrs, 0) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownY = 0f
    private var isIntercepting = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                isIntercepting = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = abs(touchDownY - event.y)
                // With a slop of 8 and a down at y=100, a move to 105 (dy 5) stays with the
                // children, while a move to 92 (dy 8) is intercepted.
                isIntercepting = dy >= touchSlop
            }
            MotionEvent.ACTION_UP -> {
                isIntercepting = false
            }
        }
        // Once this returns true, the rest of the gesture goes to this layout's own touch
        // handling.
        return if (!isIntercepting) super.onInterceptTouchEvent(event) else true
    }

}
