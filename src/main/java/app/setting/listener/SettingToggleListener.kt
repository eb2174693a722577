/*
 * Flips the theme between 22000 and 22001: moving to 22001 checks the switch, and moving to 22000
 * unchecks it. Any other current mode leaves both the switch and the theme unchanged.
 */
package app.setting.listener

import android.view.View
import id.co.velrotro.app.page.main.setting.SettingActivity

class SettingToggleListener(
    private val activity: SettingActivity
) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        when (activity.getThemeMode()) {
            22000 -> {
                activity.binding.itemTen.binding.switchView.isChecked = true
                activity.mainViewModel.applyTheme(22001)
            }
            22001 -> {
                activity.binding.itemTen.binding.switchView.isChecked = false
                activity.mainViewModel.applyTheme(22000)
            }
        }
    }
}
