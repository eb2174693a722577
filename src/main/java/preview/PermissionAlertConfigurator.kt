/*
 * Fills a permission alert's parameters with the given message and two buttons. Settings is shown
 * in the theme's alertErrorRed color and opens the app settings. Cancel does nothing.
 */
package preview

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class PermissionAlertConfigurator(
    val message: String,
    val activity: PreviewImageMessagePhotoActivity
) : (AlertDialog2.DialogParams) -> Unit {

    override operator fun invoke(builder: AlertDialog2.DialogParams) {
        builder.also { params ->
            params.message = message
            params.positiveText = activity.getString(R.string.AlertsBtn_Settings)
            // Resolved from the activity's theme attribute, so the color follows the active theme.
            params.positiveColor = activity getThemeColor R.attr.alertErrorRed
            // Each button is made visible explicitly, together with its text and action.
            params.positiveVisible = true
            params.positiveAction = OpenAppSettingsLambda(activity)
            params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
            params.negativeVisible = true
            params.negativeAction = NoOpAlertLambda
        }
    }
}
