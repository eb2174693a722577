package app.mapper

import app.log.Logger2
import io.reactivex.Single

/**
 * A failed members fetch is logged and passed on.
 */
object FetchMembersErrorHandler : (Any) -> Single<Any> {
    override fun invoke(error: Any): Single<Any> {
        Logger2.error(error as Throwable, null)
        return Single.error(error)
    }
}
