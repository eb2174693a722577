/*
 * Decides what a new location is used for on the search screen, based on the query captured at
 * construction.
 */
package ui.lifestyle

import android.location.Location
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity

class LocationSearchAction(
    private val activity: SearchPoiActivity,
    private val query: String
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // An empty query only refreshes the stored location; any other query runs a nearby search
        // at that location, which may be null.
        if (query.isEmpty()) {
            activity.mainViewModel.updateLocation(location)
            return
        }

        activity.mainViewModel.searchNearby(location, query)
    }
}
