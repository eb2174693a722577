/*
 * Dialog callback that stops the call service for the activity, then has its view model hide after
 * a delay.
 */
package id.co.velrotro.app.page.call.view

import id.co.velrotro.app.service.call.LiveKitService
import app.selection.AlertDialog2

class CallEndHandler(val activity: CallActivity) : (AlertDialog2) -> Unit {

    override fun invoke(alertDialog2: AlertDialog2) {
        LiveKitService.stop(activity)
        activity.mainViewModel.hideAfterDelay()
    }
}
