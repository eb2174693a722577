/*
 * Replaces the stored health cards: it clears them, then saves the received list, and defer delays
 * building the save until clearing completes.
 */
package app.chat2

import healthcard.HealthCard
import io.reactivex.Completable

class ListFetchMapper(private val owner: HealthCardLoader)
    : (List<*>) -> Completable {

    override fun invoke(list: List<*>): Completable {
        return owner.healthCardRepository.clearHealthCards()
            .andThen(Completable.defer { owner.healthCardRepository.saveHealthCards(list as List<HealthCard>) })
    }
}
