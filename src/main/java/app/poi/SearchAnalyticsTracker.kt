/*
 * Sends a search-success analytics event with the selected category's name, or "All" when none is
 * found, when the map center passes the check below.
 */
package app.poi

import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import com.google.android.gms.maps.model.LatLng

class SearchAnalyticsTracker(private val activity: PoiMapActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(activity) {
            // Tracked only when the selected position differs from these fixed coordinates
            if (mainViewModel.mapCenter.value != LatLng(-6.175444, 106.827028)) {
                val categoryId = selectedPoiId()
                analytics4.eventTrackingManager.track(
                    "Lifestyle_Map_SearchPostSuccess",
                    mapOf(
                        "category" to (mainViewModel.findCategoryName(categoryId) ?: "All"),
                    )
                )
            }
        }
    }
}
