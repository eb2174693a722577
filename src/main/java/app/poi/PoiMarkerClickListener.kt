/*
 * A click handler bound to one point of interest that opens its info through
 * PoiMapActivity.openPoiInfo on each click.
 */
package app.poi

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import app.lifestyle.PoiDetail as PoiItem

class PoiMarkerClickListener(
    private val activity: PoiMapActivity,
    private val item: PoiItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        PoiMapActivity.openPoiInfo(activity, item)
    }
}
