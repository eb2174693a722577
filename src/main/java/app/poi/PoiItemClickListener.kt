/*
 * A click handler bound to one point of interest; each click opens that item's info through
 * PoiMapActivity.openPoiInfo.
 */
package app.poi

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import app.lifestyle.PoiDetail as PoiItem

class PoiItemClickListener(
    private val activity: PoiMapActivity,
    private val item: PoiItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        PoiMapActivity.openPoiInfo(activity, item)
    }
}
