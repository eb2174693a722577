package id.co.velrotro.app.page.main.lifestyle.poi.categroy

import app.lifestyle.PoiCategory
import app.mapper.PoiCategoryMapper
import app.repository.ExploreService
import id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiCategoriesResponse
import io.reactivex.Single

/** The place categories, as a tree; the repository's fetchCurrentLocation is the category list call. */
@Suppress("UNCHECKED_CAST")
fun ExploreService.getPoiCategories(): Single<List<PoiCategory>> =
    (fetchCurrentLocation() as Single<ApiListPoiCategoriesResponse>).map { PoiCategoryMapper(it) }
