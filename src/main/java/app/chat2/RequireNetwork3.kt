package app.chat2

import id.co.velrotro.domain.model.exception.NoNetworkException

object RequireNetwork3 : Function1<Boolean, mv.f> {
    override fun invoke(isNetworkAvailable: Boolean): mv.f {
        if(!isNetworkAvailable) throw NoNetworkException()
        return dv.b_2.complete()
    }
}
