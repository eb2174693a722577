package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException
import kotlin.jvm.internal.Lambda

object RequireNetwork2 : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        val allow = (p1 as Boolean)
        // A false input aborts the chain with NoNetworkException instead of returning Unit.
        if (!allow) throw NoNetworkException()

        return Unit
    }
}
