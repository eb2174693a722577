/*
 * When the service is bound, a click selects a camera, refreshes the camera button and restarts
 * the delayed hideRunnable.
 */
package app.call.ui

import android.view.View
import id.co.velrotro.app.page.call.view.CallActivity

class HangUpClickListener(
    private val activity: CallActivity
): (View) -> Unit {
    override fun invoke(it: View) {
        if (activity.isBound) {
            activity.mService.selectCamera()
            activity.updateCameraButton()
            with(activity.mainViewModel) {
                // Removing first leaves only one pending run, pushed back to 5000 ms after each
                // click.
                mainHandler.removeCallbacks(hideRunnable)
                mainHandler.postDelayed(hideRunnable, 5000L)
            }
        }
    }
}
