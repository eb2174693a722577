/*
 * Updates toolbar colours as the header expands or collapses. While expanded, icons are white and
 * the title is hidden. Once collapsed, the title shows, and only for one fixed user id do the
 * icons turn dark and the status bar switch to light mode.
 */
package qn

import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import app.action.getThemeColor
import app.action.setTintColor
import app.action.setVisibleOrInvisible
import app.utils.setLightStatusBar

class ToolbarTintUpdater(
    private val activity: OfficialAccountProfileActivity,
) : (Boolean) -> Unit {
    override fun invoke(isExpend: Boolean) = with(activity) {
        // Dark tint only while collapsed on the profile of user 22000
        val colorRes = when {
            // Example: expanded, or any other user, gives white. Collapsed on that user gives
            // black01, which also sets the light status bar below.
            isExpend || mainViewModel.userId != 22000 -> {
                R.attr.white
            }

            else -> {
                R.attr.black01
            }
        }
        binding.toolbar.navigationIcon?.setTintColor(getThemeColor(colorRes))
        binding.imageMenu.setColorFilter(getThemeColor(colorRes))
        setLightStatusBar(colorRes == R.attr.black01)
        binding.textToolbarTitle.setVisibleOrInvisible(!isExpend)
    }
}
