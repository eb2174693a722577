/*
 * When the service is bound, a click flips the camera and restarts the 5000 ms hideRunnable delay
 * on the main handler.
 */
package app.call.ui

import android.view.View
import id.co.velrotro.app.page.call.view.CallActivity

class VideoToggleClickListener(
    private val activity: CallActivity
): (View) -> Unit {
    override fun invoke(it: View) {
        if (activity.isBound) {
            activity.mService.flipCamera()
            with(activity.mainViewModel) {
                mainHandler.removeCallbacks(hideRunnable)
                mainHandler.postDelayed(hideRunnable, 5000L)
            }
        }
    }
}
