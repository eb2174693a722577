package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard

/** The cards of the fetched pages, each once: a card that moved between pages keeps its last copy. */
class FetchedCardsMapper(private val useCase: HealthCardLoader) : (Pair<Boolean, List<HealthCard>>) -> List<HealthCard> {
    override fun invoke(pages: Pair<Boolean, List<HealthCard>>): List<HealthCard> =
        pages.second.associateBy { it.id }.values.toList()
}
