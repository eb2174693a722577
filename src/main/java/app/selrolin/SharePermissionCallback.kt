/*
 * Passes the dialog's outcome to the share screen: confirming enables the share button and
 * cancelling disables it.
 */
package app.selrolin

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

class SharePermissionCallback(
    private val activity: ReceiveSharedActivity,
) : KeyboardDismisser.ColorChangeListener {

    override fun onCancelled() {
        activity.updateShareButton(false)
    }

    override fun onConfirmed() {
        activity.updateShareButton(true)
    }

}
