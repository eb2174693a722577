/*
 * Converts the single post in the response into a post detail, passing it the userInfoMap and
 * hashtagMap sent with it.
 */
package app.mapper

import app.lifestyle.LifeStylePostDetail
import id.co.velrotro.app.data.remote.response.lifestyle.ApiSingleLifestylePostV3

object LifestylePostDetailMapper : Function1<ApiSingleLifestylePostV3, LifeStylePostDetail> {
    override fun invoke(p1: ApiSingleLifestylePostV3): LifeStylePostDetail {
        return p1.post.toLifestylePostDetail(p1.userInfoMap, p1.hashtagMap)
    }
}
