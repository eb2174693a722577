/*
 * Turns a false connectivity flag into a NoNetworkException, while true passes silently.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

internal object RequireNetwork: (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) {
            throw NoNetworkException()
        }
    }
}
