package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard
import io.reactivex.Completable
import io.reactivex.functions.Function

/** Stores the cards of a refresh; the refresh has already cleared the old ones. */
class RefreshCompletableMapper(private val useCase: HealthCardLoader) : Function<List<HealthCard>, Completable> {
    override fun apply(cards: List<HealthCard>): Completable = useCase.healthCardRepository.saveHealthCards(cards)
}
