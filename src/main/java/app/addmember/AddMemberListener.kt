/*
 * Relays keyboard events to AddMemberActivity.setSubmitBackground, passing true when the keyboard
 * is shown and false when it is hidden.
 */
package app.addmember

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class AddMemberListener(private val activity: AddMemberActivity) : KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardShown() {
        AddMemberActivity.setSubmitBackground(activity, true)
    }

    override fun onKeyboardHidden() {
        AddMemberActivity.setSubmitBackground(activity, false)
    }
}
