/*
 * Fills an AlertDialog2 params object with the given message, an OK button in the theme's
 * alert-error red, and a positive action that runs onOk, so it can be passed wherever a
 * DialogParams block is accepted.
 */
package app.utils

import android.content.Context
import app.selection.AlertDialog2
import app.theme.ThemeColors
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity

class AlertConfigurator(
    private val message: String,
    activity: SearchPoiActivity,
    private val onOk: () -> Unit
) : (AlertDialog2.DialogParams) -> Unit {

    /**
     * The activity is kept only as a Context for string and theme-color lookups.
     */
    private val context: Context = activity

    override fun invoke(p1: AlertDialog2.DialogParams) {
        p1.message = message
        p1.positiveText = context.getString(R.string.AlertsBtn_Ok)
        p1.positiveColor = ThemeColors.resolveColor(context, R.attr.alertErrorRed)
        p1.onPositive = { onOk() }
    }

}
