package app.repository

/** Places near a position. */
interface GeoApi {
    fun fetchNearbyPlaces(latitude: Double, longitude: Double): rv.w_2<*>
}
