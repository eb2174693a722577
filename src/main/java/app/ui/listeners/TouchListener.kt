/*
 * The only branch is else, so every kind casts target to ForwardMessageActivity and passes it with
 * the touched view to c2_2.z.
 */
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
            else -> {
                val t = target as ForwardMessageActivity
                c2_2.z(t, v)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
