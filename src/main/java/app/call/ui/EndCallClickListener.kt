/*
 * Ends the current call through LiveKitService on each click; the clicked view is not used.
 */
package app.call.ui

import android.view.View
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.service.call.LiveKitService

class EndCallClickListener(
    private val activity: CallActivity
): (View) -> Unit {
    override fun invoke(it: View) {
        LiveKitService.endCall(activity)
    }
}
