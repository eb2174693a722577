package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard
import io.reactivex.functions.Function

/** The cards of the fetched pages, each once: a card that moved between pages keeps its last copy. */
class FetchedCardsMapper(private val useCase: HealthCardLoader) : Function<Pair<Boolean, List<HealthCard>>, List<HealthCard>> {
    override fun apply(pages: Pair<Boolean, List<HealthCard>>): List<HealthCard> =
        pages.second.associateBy { it.id }.values.toList()
}
