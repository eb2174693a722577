package app.mapper

import io.reactivex.Completable

/**
 * A notification log that fails to reach the server is only logged: the log is best effort and
 * must not fail the notification work that reports it.
 */
object NotificationLogErrorMapper : (Throwable) -> Completable {
    override fun invoke(error: Throwable): Completable {
        g50.a_2.a.e(error)
        return Completable.complete()
    }
}
