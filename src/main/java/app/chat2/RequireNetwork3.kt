package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

/**
 * Throws NoNetworkException when no network is available; otherwise it returns dv.b_2.complete().
 */
object RequireNetwork3 : Function1<Boolean, dv.b_2> {
    override fun invoke(isNetworkAvailable: Boolean): dv.b_2 {
        if(!isNetworkAvailable) throw NoNetworkException()
        return dv.b_2.complete()
    }
}
