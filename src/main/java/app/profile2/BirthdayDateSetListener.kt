/*
 * Reacts to a picked date by showing a confirmation AlertDialog2 instead of saving the date
 * straight away.
 */
package app.profile2

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.selection.AlertDialog2
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class BirthdayDateSetListener(
    private val activity: SettingProfileActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The argument order here is month, year, day, which matches BirthdayAlertConfigurer's
        // constructor.
        AlertDialog2(activity, BirthdayAlertConfigurer(monthOfYear, year, dayOfMonth, activity)).show()
    }
}
