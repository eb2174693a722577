package app.chat2

import healthcard.PageResult
import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

// The steps of HealthCardLoader.loadHealthCard.

/** Fetches the card's document once a network is there; without one it fails with NoNetworkException. */
class HealthCardFetcher(private val owner: HealthCardLoader, private val id: Long) : io.reactivex.functions.Function<Boolean, Single<PageResult>> {
    override fun apply(networkAvailable: Boolean): Single<PageResult> {
        if (!networkAvailable) throw NoNetworkException()
        return owner.healthCardRepository.fetchHealthCardDetail(id)
    }
}

/** Writes the fetched document to the card's file [path], making its folder first. */
class HealthCardSaver(private val owner: HealthCardLoader, private val path: String) : io.reactivex.functions.Function<PageResult, Completable> {
    override fun apply(result: PageResult): Completable = Completable.fromAction {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeBytes(result.data)
    }
}

/** The stored cards, in a list. */
object HealthCardResultMapper : io.reactivex.functions.Function<Any, List<*>> {
    override fun apply(cards: Any): List<*> = (cards as Set<*>).toList()
}
