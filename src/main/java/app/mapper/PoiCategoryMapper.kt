package app.mapper

import app.lifestyle.PoiCategory
import id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiCategoriesResponse

/** The place categories of the response, in the server's order. */
object PoiCategoryMapper : (ApiListPoiCategoriesResponse) -> List<PoiCategory> {
    override fun invoke(response: ApiListPoiCategoriesResponse): List<PoiCategory> =
        response.poiCategories.map { it.toPoiCategory() }
}
