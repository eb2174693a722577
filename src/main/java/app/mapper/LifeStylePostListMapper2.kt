/*
 * Converts a lifestyle post page into domain posts, passing every post the page-wide userInfoMap
 * and hashtagMap.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostListV3
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostV3

object LifeStylePostListMapper2 : Function1<ApiLifeStylePostListV3, List<Any>> {
    override fun invoke(v: ApiLifeStylePostListV3): List<Any> {
        val posts: List<ApiLifeStylePostV3>? = v.posts
        // A null posts field yields an empty list rather than an error, and an empty one gives an
        // empty list too.
        return if (posts != null) {
            val arrayList = ArrayList<Any>(posts.size)
            for (it in posts) arrayList.add(
                it.toLifeStylePost(
                    v.userInfoMap, v.hashtagMap
                )
            )
            arrayList
        } else emptyList()
    }
}
