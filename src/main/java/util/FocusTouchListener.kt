package util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Lets a text field inside a scrolling list scroll its own text: while the field holds more than
 * [maxLines] lines, a touch keeps the list from taking the gesture.
 */
class FocusTouchListener(private val activity: Activity, private val maxLines: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (view is TextView && view.lineCount > maxLines && !activity.isFinishing) {
            val scrolling = event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            view.parent?.requestDisallowInterceptTouchEvent(scrolling)
        }
        return false
    }
}
