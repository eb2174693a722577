/*
 * Shows a new GenderDialog for each click. A chosen gender goes to GenderSelectListener, which
 * saves it.
 */
package app.profile2

import android.view.View
import app.selection.GenderDialog
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class GenderClickListener(
    private val activity: SettingProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        val genderDialog = GenderDialog()
        genderDialog.onGenderSelected = GenderSelectListener(activity)
        genderDialog.show(activity.supportFragmentManager, "Gender Selector")
    }
}
