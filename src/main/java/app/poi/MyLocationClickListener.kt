/*
 * A click handler that asks the map screen to deselect the current point of interest.
 */
package app.poi

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity

class MyLocationClickListener(private val activity: PoiMapActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.deselectPoi()
    }
}
