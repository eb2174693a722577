package app.alerts

import android.content.Context
import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

/**
 * Used as a builder block: it fills the passed params in place with the message, a button that
 * opens the app's settings and a cancel button.
 */
class AlertSettingsConfigurator(
    private val context: Context,
    private val message: String,
) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.apply {
            message = this@AlertSettingsConfigurator.message
            positiveText = context.getString(R.string.AlertsBtn_Settings)
            positiveColor = context.getThemeColor(R.attr.alertErrorRed)
            showNegativeButton = true
            onPositive = ContextAction(context)
            negativeText = context.getString(R.string.AlertsBtn_Cancel)
            isCancelable = true
            onNegative = NoOpAction
        }
    }
}
