/*
 * Returns the pois field of the response unchanged; it may be null.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiResponse

object PoiListExtractor : (ApiListPoiResponse) -> Any? {
    override fun invoke(response: ApiListPoiResponse): Any? {
        return response.pois
    }
}
