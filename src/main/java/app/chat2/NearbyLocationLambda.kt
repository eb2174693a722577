package app.chat2

/**
 * Searches places around the given position, falling back to fixed default coordinates.
 */
class NearbyLocationLambda(
    private val viewModel: PostUseCase,
    private val latitude: Double?,
    private val longitude: Double?,
    private val keyword: String
) : (Unit) -> Any {
    override fun invoke(it: Unit): Any {
        // Each coordinate falls back on its own, so a missing latitude keeps a given longitude.
        return viewModel.lifeStyleRepository.searchPlaces(latitude ?: -6.175444,
            longitude ?: 106.827028, keyword)
    }
}
