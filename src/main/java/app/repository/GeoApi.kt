package app.repository

interface GeoApi {
    /**
     * Coordinates are Doubles, with latitude first and longitude second.
     */
    fun getAllPlaces(latitude: Double, longitude: Double): rv.w_2<*>
}
