/*
 * Forwards keyboard events to the activity's updateIndicatorBackground, passing true when the
 * keyboard is shown and false when it is hidden.
 */
package app.newgroup.contacts

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity

class NewGroupLimitCallback(
    val activity: NewGroupActivity
) : KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardShown() {
        activity.updateIndicatorBackground(true)
    }

    override fun onKeyboardHidden() {
        activity.updateIndicatorBackground(false)
    }
}
