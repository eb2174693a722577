/*
 * Function-object wrapper around toHealthCardDetail that turns a health card detail response into
 * a PageResult.
 */
package app.mapper

import healthcard.PageResult
import id.co.velrotro.app.data.remote.response.ApiHealthCardDetail

object HealthCardDetailMapper : Function1<ApiHealthCardDetail, PageResult>{
    override fun invoke(p1: ApiHealthCardDetail): PageResult {
       return p1.toHealthCardDetail()
    }
}
