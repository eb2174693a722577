/*
 * Shows the new-post view on a location update only if the map view model's category ids equal the
 * current page's.
 */
package app.lifestyle2

import com.google.android.gms.maps.model.LatLng
import explore.ExploreItem

class LocationChangeHandler(
    val fragment: LifestyleFragment
) : Function1<LatLng, Unit> {

    override fun invoke(latLng: LatLng) {
        val mapFragment = fragment.poiMapViewModel
        val pageItem = fragment.lifestylePage
        var categoryIds: List<Int>? = null
        if (pageItem != null) {
            // A null or non-PoiMap page leaves categoryIds null, which then matches only null ids
            // in the view model.
            val poiMap = pageItem as? ExploreItem.PoiMap
            categoryIds = poiMap?.poiCategoryIds
        }
        if (mapFragment.categoryIds == categoryIds) {
            fragment.updateNewPostView(true)
        }
    }
}
