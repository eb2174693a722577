/*
 * Restores a view's full opacity when a touch ends or is cancelled, and passes every other touch
 * event to a GestureDetector, returning whatever the detector reports.
 */
package app.action

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class TransparentEffectTouchListener(
    transparentView: AppCompatTextView,
    val gestureDetector: GestureDetector
) : View.OnTouchListener {

    val transparentView: View = transparentView

    /**
     * A null event throws NullPointerException at the !! below.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Restore full opacity when the touch ends; other events go to the gesture detector
        when (event!!.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                transparentView.alpha = 1f
                transparentView.invalidate()
                // Up and cancel events never reach the gesture detector and are left unconsumed.
                return false
            }
        }

        return gestureDetector.onTouchEvent(event)
    }
}
