/*
 * Writes each emitted string, null included, to the activity's toolbar title.
 */
package poi.info.support

import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity

/**
 * Observe changes in title
 */
class TitleObserver(private val activity: PoiInfoActivity) : (String?) -> Unit {

    override fun invoke(value: String?) {
        activity.binding.toolbar.title = value
    }
}
