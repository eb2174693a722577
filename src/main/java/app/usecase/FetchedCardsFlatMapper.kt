package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Follows a fetched page of health cards with the next ones, each asked for after the last card's
 * id, until a page that is not full; gives every card fetched.
 */
class FetchedCardsFlatMapper(private val useCase: HealthCardLoader) :
    Function<Pair<Boolean, List<HealthCard>>, Single<Pair<Boolean, List<HealthCard>>>> {
    override fun apply(page: Pair<Boolean, List<HealthCard>>): Single<Pair<Boolean, List<HealthCard>>> {
        // The page's flag says it holds fewer than a full page (HealthCardListMapper): the last one.
        val hasMore = !page.first
        val cards = page.second
        if (!hasMore || cards.isEmpty()) return Single.just(false to cards)
        return useCase.healthCardRepository.fetchHealthCardList(cards.last().id)
            .flatMap(this)
            .map { next -> false to cards + next.second }
    }
}
