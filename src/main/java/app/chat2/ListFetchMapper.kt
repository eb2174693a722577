package app.chat2

import app.tasks2.BackgroundTask
import io.reactivex.rxjava3.core.Completable

class ListFetchMapper(private val owner: HealthCardLoader)
    : (List<*>) -> Completable {

    override fun invoke(list: List<*>): Completable {
        // The background task is created only once the cache step completes.
        return owner.healthCardRepository.getCache()
            .andThen(Completable.defer(BackgroundTask(owner, 6, list)))
    }
}
