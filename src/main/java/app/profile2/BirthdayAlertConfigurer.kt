/*
 * Fills in the birthday confirmation dialog: a cancelable message, a Cancel button that does
 * nothing, and an OK button that hands the picked date to BirthdayConfirmListener.
 */
package app.profile2

import app.selection.AlertDialog2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

/**
 * Month keeps the picker's zero-based value; BirthdayConfirmListener adds one when it formats the
 * date.
 */
internal class BirthdayAlertConfigurer(
    private val month: Int,
    private val year: Int,
    private val day: Int,
    private val activity: SettingProfileActivity
) : (AlertDialog2.DialogParams) -> Unit {

    override fun invoke(params: AlertDialog2.DialogParams) {
        params.message = activity.getString(R.string.AlertsContent_Birthday)
        params.isCancelable = true
        params.negativeText = activity.getString(R.string.AlertsBtn_Cancel)
        params.onNegative = EmptyDialogCallback
        params.positiveText = activity.getString(R.string.AlertsBtn_Ok)
        params.onPositive = BirthdayConfirmListener(month, year, day, activity)
    }
}
