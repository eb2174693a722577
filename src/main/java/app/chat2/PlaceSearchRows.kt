package app.chat2

import app.lifestyle.Poi
import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.Single

/**
 * The rows of the place search. With no place found, a no-result row comes first. The rows to add
 * a new place and the map's terms always end the list; the current-location row leads when the
 * location may be used.
 */
object PlaceSearchRows {
    fun rows(places: List<SearchResult>, withCurrentLocation: Boolean): List<SearchResult> =
        (if (withCurrentLocation) listOf(SearchResult.Recent) else emptyList()) +
            places.ifEmpty { listOf(SearchResult.Searching) } +
            listOf(SearchResult.Idle, SearchResult.NoResults)
}

/** The search needs the network: without a connection it fails with NoNetworkException. */
object RequireNetworkFunction : (Boolean) -> Unit, io.reactivex.functions.Function<Boolean, Unit> {
    override fun apply(connected: Boolean) = invoke(connected)

    override fun invoke(connected: Boolean) {
        if (!connected) throw NoNetworkException()
    }
}

/** The places around a position (the default position where none is known). */
class LocationFetcherFunction(
    private val useCase: PostUseCase,
    private val latitude: Double?,
    private val longitude: Double?
) : (Unit) -> Single<List<Poi>>, io.reactivex.functions.Function<Unit, Single<List<Poi>>> {
    override fun apply(t: Unit) = invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Unit): Single<List<Poi>> =
        useCase.lifeStyleRepository.fetchNearbyPois(latitude ?: -6.175444, longitude ?: 106.827028) as Single<List<Poi>>
}

/** The places around the user as suggestion rows, led by the current-location row when it may be used. */
class ContactListMergerFunction(private val granted: Boolean) : (List<Poi>) -> Result<List<SearchResult>>,
    io.reactivex.functions.Function<List<Poi>, Result<List<SearchResult>>> {
    override fun apply(pois: List<Poi>) = invoke(pois)

    override fun invoke(pois: List<Poi>) =
        Result.success(PlaceSearchRows.rows(pois.map { SearchResult.SuggestionItem(it) }, granted))
}
