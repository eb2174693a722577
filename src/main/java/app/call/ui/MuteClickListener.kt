/*
 * Calls setTrackMuted on the bound service for each click and leaves the hide timer as it is.
 */
package app.call.ui

import android.view.View
import id.co.velrotro.app.page.call.view.CallActivity

class MuteClickListener(
    private val activity: CallActivity
): (View) -> Unit {
    override fun invoke(it: View) {
        if (activity.isBound) activity.mService.setTrackMuted()
    }
}
