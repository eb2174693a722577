/*
 * Enables the delete account button only while the watched compound button is checked, and
 * disables it again when it is unchecked.
 */
package app.deleteaccount

import android.widget.CompoundButton
import id.co.velrotro.app.page.main.setting.deleteaccount.DeleteAccountActivity

class DeleteAccountCheckedListener(private val activity: DeleteAccountActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        val flag = DeleteAccountActivity.DEFAULT_CODE
        activity.binding.buttonDeleteAccount.isEnabled = checked
    }
}
