package app.mapper

import id.co.velrotro.app.data.remote.response.ApiHealthCardDetail

object HealthCardDetailMapper : Function1<ApiHealthCardDetail, HealthCardDetail>{
    override fun invoke(p1: ApiHealthCardDetail): HealthCardDetail {
       // This lets toHealthCardDetail be passed as a function value.
       return p1.toHealthCardDetail()
    }
}
