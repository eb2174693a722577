/*
 * Reacts to keyboard visibility on the search screen: showing the keyboard logs a search-click
 * analytics event, and hiding it does nothing.
 */
package ui.lifestyle

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity

class PoiSearchClickListener(
    private val activity: SearchPoiActivity

) : KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardShown() {
        activity.analytics.eventTrackingManager.trackEvent("Lifestyle_PostLocation_clickSearch")
    }

    override fun onKeyboardHidden() {
        // nothing to do
    }
}
