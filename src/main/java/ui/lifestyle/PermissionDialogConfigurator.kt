/*
 * Fills in the dialog shown after location use was denied, pointing the user to the app's
 * settings. The positive button opens app settings and the negative one uses DismissAction. Both
 * buttons take their colour from the black01 theme attribute of the activity.
 */
package ui.lifestyle

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity
import app.theme.ThemeColors
import app.utils.openAppSettings
import app.selection.AlertDialog2

class PermissionDialogConfigurator(
    private val activity: SearchPoiActivity
) : (AlertDialog2.DialogParams) -> Unit {
    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_LocUsageAfterDenied)
        params.positiveText = activity.getString(R.string.AlertsBtn_Settings)
        // The colour is resolved against the activity's theme when this runs, so it follows the
        // current theme.
        params.positiveColor = ThemeColors.resolveColor(activity, R.attr.black01)
        params.onPositive = { activity.openAppSettings() }
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.negativeColor = ThemeColors.resolveColor(activity, R.attr.black01)
        params.onNegative = DismissAction
    }
}
