package app.common

import app.chat2.HealthCardLoader
import app.usecase.FetchedCardsFlatMapper
import app.usecase.FetchedCardsMapper
import healthcard.HealthCard
import io.reactivex.Single
import java.util.concurrent.Callable

/** Builds, when subscribed, the fetch of every health card page (the refresh's second step). */
class DeferredCall(private val kind: Int, private val useCase: HealthCardLoader) : Callable<Single<List<HealthCard>>> {
    override fun call(): Single<List<HealthCard>> =
        useCase.healthCardRepository.fetchHealthCardList(null)
            .flatMap(FetchedCardsFlatMapper(useCase))
            .map(FetchedCardsMapper(useCase))
}
