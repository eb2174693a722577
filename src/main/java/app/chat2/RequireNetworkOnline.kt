/*
 * Works as a connectivity guard: false raises NoNetworkException, and true returns normally.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

internal object RequireNetworkOnline : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            throw NoNetworkException()
        }
    }
}
