package app.alerts

import android.content.Context
import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R

/**
 * Used as a builder block: it fills the passed params in place, tagging the dialog with the
 * channel id and adding a cancel button.
 */
class AlertSettingsConfigurator(
    private val context: Context,
    private val channelId: String,
) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.apply {
            id = channelId
            title = context.getString(R.string.AlertsBtn_Settings)
            titleColor = context.getThemeColor(R.attr.alertErrorRed)
            hasNegativeButton = true
            operation = AudioMuxer(context)
            negativeText = context.getString(R.string.AlertsBtn_Cancel)
            doubleClickable = true
            lifecycleScope = ViewBindings
        }
    }
}
