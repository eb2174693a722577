package app.chat2

import app.repository.GeoApi

/** Location look-ups for the address screens: the places near a position, from [geoApi]. */
class GeoUseCase(val geoApi: GeoApi) {
    fun fetchNearbyPlaces(latitude: Double, longitude: Double): rv.w_2<*> =
        geoApi.fetchNearbyPlaces(latitude, longitude)
}
