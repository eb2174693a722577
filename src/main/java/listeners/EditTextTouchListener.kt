package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Lets a text field inside a scrolling container scroll its own text: while the field holds more
 * than [maxLines] lines, a touch keeps the container from taking the gesture.
 */
class EditTextTouchListener(private val maxLines: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view is TextView && view.lineCount > maxLines) {
            val scrolling = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            view.parent?.requestDisallowInterceptTouchEvent(scrolling)
        }
        return false
    }
}
