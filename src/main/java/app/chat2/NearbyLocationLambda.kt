package app.chat2

/**
 * Searches places around the given position, falling back to fixed default coordinates.
 */
class NearbyLocationLambda(
    private val viewModel: PostUseCase,
    private val latitude: Double?,
    private val longitude: Double?,
    private val keyword: String
) : (Unit) -> io.reactivex.Single<List<app.lifestyle.Poi>>,
    io.reactivex.functions.Function<Unit, io.reactivex.Single<List<app.lifestyle.Poi>>> {
    // The place search's flatMap step: the search that invoke gives.
    override fun apply(t: Unit) = invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Unit): io.reactivex.Single<List<app.lifestyle.Poi>> {
        // Each coordinate falls back on its own, so a missing latitude keeps a given longitude.
        return viewModel.lifeStyleRepository.searchPlaces(latitude ?: -6.175444,
            longitude ?: 106.827028, keyword) as io.reactivex.Single<List<app.lifestyle.Poi>>
    }
}
