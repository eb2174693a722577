package id.co.velrotro.app.page.main.lifestyle.poi.categroy

import app.lifestyle.PoiCategory
import app.repository.ExploreService
import io.reactivex.Single

/** The place categories, as a tree; the repository's fetchCurrentLocation is the category list call (already mapped by PoiCategoryMapper). */
@Suppress("UNCHECKED_CAST")
fun ExploreService.getPoiCategories(): Single<List<PoiCategory>> =
    fetchCurrentLocation() as Single<List<PoiCategory>>
