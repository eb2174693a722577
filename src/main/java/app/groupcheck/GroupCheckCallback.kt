package app.groupcheck

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity

/**
 * The keyboard only toggles the activity header: shown passes true, hidden passes false.
 */
class GroupCheckCallback(val activity: NewGroupCheckActivity) : KeyboardDismisser.ColorChangeListener {

    override fun onKeyboardHidden() {
        activity.updateHeaderColor(false)
    }

    override fun onKeyboardShown() {
        activity.updateHeaderColor(true)
    }
}
