package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity

// Shared touch listener; [kind] selects which target and action it serves.
class TouchListener(
    val kind: Int,
    val target: Any
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val t = target as ViewBindings
                if (event.action == MotionEvent.ACTION_UP) {
                    // A release more than 300 ms after the last one resets the dirty flag before toggling.
                    val doubleClickQualificationSpanTime = System.currentTimeMillis() - t.lastClickTime
                    // A negative span, such as after the system clock moves backwards, falls
                    // outside the window and also resets dirty.
                    if (!(doubleClickQualificationSpanTime >= 0 && doubleClickQualificationSpanTime <= 300)) {
                        t.dirty = false
                    }
                    t.toggle()
                    t.dirty = true
                    t.lastClickTime = System.currentTimeMillis()
                }
            }
            else -> {
                val t = target as ForwardMessageActivity
                c2_2.z(t, v)
            }
        }
        // Returning false never consumes the event, so the view's own touch and click handling
        // still run.
        return false
    }
}
