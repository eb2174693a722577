package app.usecase

import app.chat2.HealthCardLoader
import healthcard.HealthCard
import io.reactivex.Completable

/** Replaces the stored health cards with the fetched ones. */
class CardsCompletableMapper(private val useCase: HealthCardLoader) : (List<HealthCard>) -> Completable {
    override fun invoke(cards: List<HealthCard>): Completable =
        useCase.healthCardRepository.clearHealthCards().andThen(useCase.healthCardRepository.saveHealthCards(cards))
}
