package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard
import io.reactivex.Completable
import io.reactivex.functions.Function

/** Replaces the stored health cards with the fetched ones. */
class CardsCompletableMapper(private val useCase: HealthCardLoader) : Function<List<HealthCard>, Completable> {
    override fun apply(cards: List<HealthCard>): Completable =
        useCase.healthCardRepository.clearHealthCards().andThen(useCase.healthCardRepository.saveHealthCards(cards))
}
