/*
 * When the service is bound, a click calls setTrackMuted and reschedules hideRunnable for 5000 ms,
 * cancelling any earlier pending run.
 */
package app.call.ui

import android.view.View
import id.co.velrotro.app.page.call.view.CallActivity

class MicToggleClickListener(
    private val activity: CallActivity
): (View) -> Unit {
    override fun invoke(it: View) {
        if (activity.isBound) {
            activity.mService.setTrackMuted()
            with(activity.mainViewModel) {
                mainHandler.removeCallbacks(hideRunnable)
                mainHandler.postDelayed(hideRunnable, 5000L)
            }
        }
    }
}
