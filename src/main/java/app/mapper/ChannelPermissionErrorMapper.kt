/*
 * Turns any failure into a failed Single. An error whose parsed code is 400404 becomes
 * ChannelNoPermissionException, and every other error is re-emitted unchanged.
 */
package app.mapper

import app.model.Channel
import app.error.ErrorParser
import id.co.velrotro.domain.model.exception.ChannelNoPermissionException
import io.reactivex.rxjava3.core.Single

object ChannelPermissionErrorMapper : (Throwable) -> Single<Channel> {
    override fun invoke(error: Throwable): Single<Channel> {
        val parsedError = ErrorParser.parseError(error)
        // A null parse result is not equal to the code, so errors that cannot be parsed take the
        // pass-through branch.
        return if (parsedError?.code == "400404"
        ) {
            Single.error(ChannelNoPermissionException())
        } else {
            Single.error(error)
        }
    }
}
