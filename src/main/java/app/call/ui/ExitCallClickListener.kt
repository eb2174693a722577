/*
 * Ends the call through LiveKitService on click, the same as EndCallClickListener.
 */
package app.call.ui

import android.view.View
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.service.call.LiveKitService

class ExitCallClickListener(
    private val activity: CallActivity
): (View) -> Unit {
    override fun invoke(it: View) {
        LiveKitService.endCall(activity)
    }
}
