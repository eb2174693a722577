package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException
import kotlin.jvm.internal.Lambda

object NetworkCheckMapper : Lambda<Unit>(1), Function1<Boolean, Unit> {

    // Check whether there is network connection or not
    override fun invoke(networkAvailable: Boolean) {
        // Throwing here turns a false value into an error for the caller.
        if (!networkAvailable) throw NoNetworkException()
    }

}
