package app.chat2

import app.repository.GeoApi

/** Location look-ups for the address screens: the places near a position, from [geoRepository]. */
class GeoUseCase(val geoRepository: GeoApi) {
    fun fetchNearbyPlaces(latitude: Double, longitude: Double): rv.w_2<*> =
        geoRepository.fetchNearbyPlaces(latitude, longitude)
}
