package mapper

import app.log.Logger2
import app.mapper.ErrorCodeMapper3
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * A failed pack fetch is logged and passed on as ErrorCodeMapper3 types it (a pack not found, revoked, a session
 * logged out).
 */
object StickerPackErrorMapper : Function<Throwable, Single<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): Single<Any> {
        Logger2.error(error, null)
        return ErrorCodeMapper3(error) as Single<Any>
    }
}
