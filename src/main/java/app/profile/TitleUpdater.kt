/*
 * Recolours the toolbar and sets its title from the expanded flag it receives and from
 * mainViewModel's state. A single theme colour tints the navigation icon and the menu image and
 * also decides the status bar style.
 */
package app.profile

import app.action.applyTint
import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import app.utils.setLightStatusBar

class TitleUpdater(
    private val activity: ContactInfoV2Activity
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val expend = value
        // White is used when expanded or when the user id differs from 22000. Black01 is used only
        // when collapsed with a user id of 22000.
        val fontColorTheme = if (expend || activity.mainViewModel.getUserId() != 22000) R.attr.white else R.attr.black01

        activity.binding.toolbar.navigationIcon?.applyTint(activity.getThemeColor(fontColorTheme))
        activity.binding.imageMenu.setColorFilter(activity.getThemeColor(fontColorTheme))

        // The status bar is set light exactly when black01 was chosen above.
        activity.setLightStatusBar(
            fontColorTheme == R.attr.black01
        )

        // Expanded shows no title. Collapsed prefers a non-deleted contact's nickname, then me's
        // nickname, then the Unknown string.
        val name = if (expend) {
            ""
        } else if (activity.mainViewModel.stateLiveData.value?.contact != null &&
            activity.mainViewModel.stateLiveData.value?.contact?.isDeleted() != true) {
            activity.mainViewModel.stateLiveData.value?.contact?.nickname
        } else if (activity.mainViewModel.stateLiveData.value?.me != null) {
            activity.mainViewModel.stateLiveData.value?.me?.nickname
        } else {
            activity.getString(R.string.String_Unknown)
        }

        activity.binding.toolbar.title = name
    }
}
