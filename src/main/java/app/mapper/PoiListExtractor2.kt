/*
 * Unwraps a POI list response by returning its pois list unchanged, with no mapping.
 */
package app.mapper

import app.lifestyle.Poi
import id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiResponse

object PoiListExtractor2 : (ApiListPoiResponse) -> List<Poi> {
  override fun invoke(response: ApiListPoiResponse): List<Poi> {
    return response.pois
  }
}
