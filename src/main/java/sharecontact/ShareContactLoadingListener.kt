/*
 * Switches the activity background with keyboard visibility: updateBackground(true) when the
 * keyboard shows, false when it hides.
 */
package sharecontact

import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import app.scan.KeyboardDismisser

class ShareContactLoadingListener(private val activity: ShareContactActivity) : KeyboardDismisser.ColorChangeListener {

    override fun onKeyboardShown() {
        activity.updateBackground(true)
    }

    override fun onKeyboardHidden() {
        activity.updateBackground(false)
    }
}
