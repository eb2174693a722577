package app.mapper

import app.lifestyle.LifeStyleExploreCategory
import app.lifestyle.OpeningHour
import id.co.velrotro.app.data.remote.response.lifestyle.ApiExploreTag
import id.co.velrotro.app.data.remote.response.lifestyle.ApiMyLifeStylePostList
import id.co.velrotro.app.data.remote.response.lifestyle.ApiRegulateOpeningHours

// The response mappers of LifeStyleRepositoryImpl's explore tags, own posts and opening hours.

/** The explore tags as categories, sorted in the order the server lists them. */
object ExploreTagMapper : (List<ApiExploreTag>) -> List<LifeStyleExploreCategory> {
    override fun invoke(tags: List<ApiExploreTag>): List<LifeStyleExploreCategory> =
        tags.mapIndexed { index, tag -> LifeStyleExploreCategory(tag.id, tag.name, index) }
}

/** A user's own posts; each resolves its user and hashtags from the response's maps. */
object MyLifeStylePostMapper : (ApiMyLifeStylePostList) -> List<Any> {
    override fun invoke(response: ApiMyLifeStylePostList): List<Any> =
        response.posts.map { it.toMyLifeStylePost(response.userInfoMap, response.hashtagMap) }
}

/** The opening hours as the server regulated them. */
object OpeningHoursMapper : (ApiRegulateOpeningHours) -> List<OpeningHour> {
    override fun invoke(response: ApiRegulateOpeningHours): List<OpeningHour> = response.openingHours
}
