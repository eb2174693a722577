/*
 * Converts each post in the response to a lifestyle post, looking up users and hashtags in the
 * response's maps; null posts yield an empty list.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostListV3

object LifeStylePostListMapper : (ApiLifeStylePostListV3) -> List<Any> {
    override fun invoke(response: ApiLifeStylePostListV3): List<Any> {
        return response.posts?.map { it.toLifeStylePost(response.userInfoMap, response.hashtagMap) }
            ?: emptyList()
    }
}
