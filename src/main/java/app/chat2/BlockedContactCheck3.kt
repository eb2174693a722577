/*
 * Turns a blocked flag into a failure: true throws ContactIsBlockedException, false returns
 * normally.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.ContactIsBlockedException

object BlockedContactCheck3 : (Boolean) -> Unit {
    override operator fun invoke(blocked: Boolean) {
        if (blocked)
            throw ContactIsBlockedException()
    }
}
