/*
 * Converts each post using the response's shared user info and hashtag maps; a null post list
 * gives an empty list.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostListV3

object LifeStylePostListMapper5 : (ApiLifeStylePostListV3) -> List<Any> {
    override fun invoke(response: ApiLifeStylePostListV3): List<Any> {
        return response.posts?.map { apiPost ->
            apiPost.toLifeStylePost(response.userInfoMap, response.hashtagMap)
        } ?: emptyList()
    }
}
