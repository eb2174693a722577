/*
 * Applies a loaded living circle to the map view model: the map centres on it, its name is shown,
 * and the filter tabs are rebuilt from its categories.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import androidx.lifecycle.i
import com.google.android.gms.maps.model.LatLng
import app.lifestyle.LivingCircleCategory
import app.lifestyle.LivingCircleInfo

internal class PoiResultMapper(private val viewModel: PoiMapViewModel) : (LivingCircleInfo) -> Unit {

    override fun invoke(info: LivingCircleInfo) {
        val latLng = LatLng(info.centerLatitude, info.centerLongitude)
        viewModel.lastMapCenter = latLng
        viewModel.mapCenter.i(latLng)
        viewModel.locationName.i(info.name)
        viewModel.categoryIds = info.poiCategories.map { it.id }

        // The All tab leads the list and carries the circle's category ids, so it spans them all.
        val categories = mutableListOf<CategoryFilter>(CategoryFilter.All(viewModel.categoryIds))
        categories.addAll(info.poiCategories.map { CategoryFilter.Category(LivingCircleCategory(it.id, it.name)) })
        viewModel.categoryFilters.i(categories)
    }
}
