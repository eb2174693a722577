package app.mapper

import app.log.Logger2
import io.reactivex.Completable

/**
 * A failed range update is logged and dropped: the ranges are only a cache of what was loaded.
 */
object RangeUpdateErrorMapper : (Any) -> Completable {
    override fun invoke(error: Any): Completable {
        Logger2.error(error as Throwable, null)
        return Completable.complete()
    }
}
