/*
 * Fetches nearby points of interest at the given coordinates, and substitutes a fixed value for
 * either coordinate that is null.
 */
package app.chat2

class LocationFetcher(
    private val nearbyUseCase: NearbyPoiUseCase,
    private val latitude: Double?,
    private val longitude: Double?,
) : Function1<Unit, Any?> {
    override fun invoke(it: Unit): Any? = nearbyUseCase.nearbyRepository.fetchNearbyPois(latitude ?: -6.175444, longitude ?: 106.827028)
}
