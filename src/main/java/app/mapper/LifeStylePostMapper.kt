/*
 * Builds lifestyle posts from a list response and gives each post the response's shared user and
 * hashtag maps. A null post list yields an empty list.
 */
package app.mapper

import app.lifestyle.LifeStylePost
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostListV3

object LifeStylePostMapper : (ApiLifeStylePostListV3) -> List<LifeStylePost> {
    override fun invoke(apiPost: ApiLifeStylePostListV3): List<LifeStylePost> {
        return apiPost.posts?.map { it.toLifeStylePost(apiPost.userInfoMap, apiPost.hashtagMap) }.orEmpty()
    }
}
