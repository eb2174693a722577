package app.mapper

import io.reactivex.Completable
import retrofit2.HttpException

/**
 * A 404 means the messages are already gone on the server, so the delete counts as done; other errors are passed on.
 */
object DeleteErrorMapper : (Any) -> Completable {
    override fun invoke(error: Any): Completable =
        if (error is HttpException && error.code() == 404) Completable.complete() else Completable.error(error as Throwable)
}
