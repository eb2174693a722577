package mapper

import app.log.Logger2
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * A failed pack fetch is logged and passed on.
 */
object StickerPackErrorMapper : Function<Throwable, Single<Any>> {
    override fun apply(error: Throwable): Single<Any> {
        Logger2.error(error, null)
        return Single.error(error)
    }
}
