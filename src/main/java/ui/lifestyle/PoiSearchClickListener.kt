package ui.lifestyle

import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity
import search.SearchViewHelper

class PoiSearchClickListener(
    private val activity: SearchPoiActivity

) : SearchViewHelper.ColorChangeListener {
    override fun onSearchClick() {
        // A search tap only records an analytics event; dismissing does nothing.
        activity.analytics5.tracker.track("Lifestyle_PostLocation_clickSearch")
    }

    override fun onDismiss() {
        // nothing to do
    }
}
