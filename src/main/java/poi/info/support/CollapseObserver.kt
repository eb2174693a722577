/*
 * Collapses the activity's app bar when given true and does nothing when given false.
 */
package poi.info.support

import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity

/**
 * Observe changes in need collapse toolbar
 */
class CollapseObserver(private val activity: PoiInfoActivity) : (Boolean) -> Unit {

    override fun invoke(needCollapse: Boolean) {
        if (needCollapse) {
            activity.binding.appbarLayout.setExpanded(false)
        }
    }
}
