/*
 * Unwraps an ApiListPoiResponse to its pois list; the items pass through without conversion.
 */
package app.mapper

import app.lifestyle.Poi
import id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiResponse

object PoiListMapper : (ApiListPoiResponse) -> List<Poi> {
    override fun invoke(response: ApiListPoiResponse): List<Poi> = response.pois
}
