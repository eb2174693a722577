/*
 * Throws NoNetworkException for false and returns Unit for true, so a false value ends the stream
 * with that error.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

object NetworkCheckAction : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = when(p1) {
        false -> throw NoNetworkException()
        true -> Unit
    }
}
