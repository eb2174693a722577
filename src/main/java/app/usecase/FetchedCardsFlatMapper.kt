package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard
import io.reactivex.Single

/**
 * Follows a fetched page of health cards with the next ones, each asked for after the last card's
 * id, until the server says there are no more; gives every card fetched.
 */
class FetchedCardsFlatMapper(private val useCase: HealthCardLoader) :
    (Pair<Boolean, List<HealthCard>>) -> Single<Pair<Boolean, List<HealthCard>>> {
    override fun invoke(page: Pair<Boolean, List<HealthCard>>): Single<Pair<Boolean, List<HealthCard>>> {
        val (hasMore, cards) = page
        if (!hasMore || cards.isEmpty()) return Single.just(false to cards)
        return useCase.healthCardRepository.fetchHealthCardList(cards.last().id)
            .flatMap(this)
            .map { (_, next) -> false to cards + next }
    }
}
