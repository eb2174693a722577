/*
 * Throws NoNetworkException when invoked with false and does nothing when invoked with true.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

internal object RequireNetworkConnected : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        if (!p1) {
            throw NoNetworkException()
        }
    }

}
