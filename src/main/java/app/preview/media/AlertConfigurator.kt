/*
 * Fills a dialog's parameters for an alert whose message comes from the constructor. The positive
 * button, in the theme's error red, opens the app's system settings through
 * PermissionSettingsOpener. The cancel button runs AlertNoOpAction. The argument must be an
 * AlertDialog2.DialogParams, or the cast throws.
 */
package app.preview.media

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class AlertConfigurator(private val alertMessage: String, private val activity: PreviewMediaMessageActivity) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        with(activity) {
            (msg as AlertDialog2.DialogParams).apply {
                message = alertMessage
                positiveText = getString(R.string.AlertsBtn_Settings)
                positiveColor = getThemeColor(R.attr.alertErrorRed)
                showPositive = true
                positiveAction = PermissionSettingsOpener(activity = this@with)
                negativeText = getString(R.string.AlertsBtn_Cancel)
                showNegative = true
                negativeAction = AlertNoOpAction
            }
        }
    }
}
