/*
 * Throws NoNetworkException when the flag is false, otherwise emits true. The exception is thrown
 * at call time, not as a stream error.
 */
package app.chat2

import dv.w_2
import id.co.velrotro.domain.model.exception.NoNetworkException

object NetworkRequiredCheck : (Boolean) -> w_2<Boolean> {
    override fun invoke(it: Boolean): w_2<Boolean> {
        if (!it) {
            throw NoNetworkException()
        }

        return w_2.just(it)
    }
}
