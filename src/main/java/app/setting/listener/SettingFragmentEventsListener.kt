/*
 * Handles a click on an ad-backed menu entry: it records the click under the entry's title, or
 * under "Btn_Events" when the title is null, and then opens the ad.
 */
package app.setting.listener

import android.view.View
import ads.Ad
import app.action.openAd
import id.co.velrotro.app.page.main.setting.SettingFragment

class SettingFragmentEventsListener(
    private val fragment: SettingFragment,
    private val menuEntry: Ad
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val menuName = menuEntry.values.title ?: "Btn_Events"

        fragment.analytics.trackClick(menuName)
        fragment.requireContext().openAd(menuEntry)
    }
}
