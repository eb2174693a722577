/*
 * Fills an AlertDialog2.DialogParams for an error alert with both buttons shown. The title comes
 * from the constructor. The positive button opens this app's settings screen and the negative one
 * does nothing. Both button labels are string resources read through the activity.
 */
package app.preview.callbacks

import app.action.getThemeColor
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity

class AlertDialogConfigurer(private val titleText: String, private val activity: PreviewLifeStylePhotoActivity) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(config: AlertDialog2.DialogParams) {
        config.title = titleText
        config.positiveText = activity.getString(R.string.AlertsBtn_Settings)
        // The text colour is resolved from the activity's current theme attribute, not a fixed
        // colour.
        config.textColor = activity.getThemeColor(R.attr.alertErrorRed)
        config.showPositive = true
        config.positiveAction = OpenAppSettingsAction(activity)
        config.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        config.showNegative = true
        config.negativeAction = NoOpDialogAction
    }
}
