package app.chat2

import app.model.ContentFetching
import app.model.Outcome
import app.model.RestoredChannel
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.subjects.PublishSubject

/**
 * Reports the share of finished items as a percentage after each completed one.
 */
class UploadProgressLambda(
    private val emitter: PublishSubject<Outcome>,
    private val completed: AtomicInteger,
    private val files: List<RestoredChannel>
) : (List<Any?>) -> Unit {
    override fun invoke(it: List<Any?>) {
        // Multiplying before dividing keeps integer precision: 3 of 8 done gives 300 / 8 = 37.
        emitter.onNext(ContentFetching(completed.addAndGet(1) * 100 / files.size))
    }
}
