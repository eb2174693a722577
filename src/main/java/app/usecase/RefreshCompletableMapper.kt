package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard
import io.reactivex.Completable

/** Stores the cards of a refresh; the refresh has already cleared the old ones. */
class RefreshCompletableMapper(private val useCase: HealthCardLoader) : (List<HealthCard>) -> Completable {
    override fun invoke(cards: List<HealthCard>): Completable = useCase.healthCardRepository.saveHealthCards(cards)
}
