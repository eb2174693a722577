package app.poi

import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class CameraAnimationListener(
    private val activity: PoiMapActivity
) : zb.a_2.a_3 {

    /**
     * A cancelled animation skips the search; only a finished one calls searchThisArea.
     */
    override fun onCancel() {
    }

    override fun onFinish() {
        activity.searchThisArea(PoiMapActivity.selectedPoiId(activity))
    }
}
