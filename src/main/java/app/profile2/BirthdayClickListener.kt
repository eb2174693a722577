/*
 * Opens a date picker when the birthday item is clicked. Picking a date does not save it;
 * BirthdayDateSetListener first asks for confirmation.
 */
package app.profile2

import android.app.DatePickerDialog
import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity
import java.util.Calendar

internal class BirthdayClickListener(private val activity: SettingProfileActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // The same Calendar gives the picker's starting date (today) and its upper bound.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dateSetListener = BirthdayDateSetListener(activity)
        val datePickerDialog = DatePickerDialog(activity, R.style.date_picker, dateSetListener, year, month, day)
        // Setting maxDate to the current moment stops anyone picking a future birthday.
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
        datePickerDialog.show()
    }
}
