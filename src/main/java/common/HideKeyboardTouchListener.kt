package common

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View

/** Hides the soft keyboard when the list is touched; the touch itself goes on to the list. */
class HideKeyboardTouchListener(private val activity: Activity, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        com.google.android.gms.internal.measurement.c2_2.z(activity, activity.currentFocus)
        return false
    }
}
