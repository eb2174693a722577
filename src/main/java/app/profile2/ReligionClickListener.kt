/*
 * Shows a ReligionDialog on click. The listener is given the dialog so it can dismiss it after a
 * religion is chosen.
 */
package app.profile2

import android.view.View
import app.selection.ReligionDialog
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class ReligionClickListener(private val activity: SettingProfileActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val religionDialog = ReligionDialog()
        val religionSelectListener = ReligionSelectListener(activity, religionDialog)
        religionDialog.onReligionSelected = religionSelectListener
        religionDialog.show(activity.supportFragmentManager, "Religion Selector")
    }
}
