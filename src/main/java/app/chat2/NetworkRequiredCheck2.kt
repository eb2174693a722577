/*
 * Turns a false availability flag into a NoNetworkException; true returns normally.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

object NetworkRequiredCheck2 : (Boolean) -> Unit {

    override fun invoke(isAvailable: Boolean) {
        if (!isAvailable) throw NoNetworkException()
    }
}
