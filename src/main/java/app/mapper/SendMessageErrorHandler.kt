package app.mapper

import io.reactivex.Single

/**
 * A failed send is passed on to the caller as it is.
 */
object SendMessageErrorHandler : (Any) -> Single<Any> {
    override fun invoke(error: Any): Single<Any> = Single.error(error as Throwable)
}
