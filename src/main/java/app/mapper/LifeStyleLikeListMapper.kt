/*
 * Takes the likes list from a lifestyle like-list response and converts each like to a user
 * profile.
 */
package app.mapper

import app.lifestyle.UserProfile
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStyleLikeList

object LifeStyleLikeListMapper {

    operator fun invoke(input: ApiLifeStyleLikeList): List<UserProfile> {
        return input.likes.map { it.toLifeStyleLike() }
    }
}
