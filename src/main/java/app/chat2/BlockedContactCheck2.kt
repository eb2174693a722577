/*
 * Throws ContactIsBlockedException when given true; otherwise hands the false value on, wrapped by
 * dv.w_2.just.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.ContactIsBlockedException

object BlockedContactCheck2 : Function1<Boolean, dv.w_2<Boolean>> {
    override fun invoke(it: Boolean): dv.w_2<Boolean> {
        if (it) {
            throw ContactIsBlockedException()
        }
        return dv.w_2.just(it)
    }
}
