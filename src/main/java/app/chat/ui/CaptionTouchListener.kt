/*
 * Intercepts touches on a RecyclerView while the caption activity reports isReady: each
 * intercepted event is passed with the activity to a helper and then consumed. When the activity
 * is not ready, touches reach the list as usual.
 */
package app.chat.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.page.chat.view.EditCaptionActivity

class CaptionTouchListener(private val activity: EditCaptionActivity) : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        // Returning true sends the rest of the gesture to onTouchEvent, which does nothing, so the
        // list's items never see it.
        if (activity.isReady) {
            com.google.android.gms.internal.measurement.c2_2.z(activity, null)
            return true
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
