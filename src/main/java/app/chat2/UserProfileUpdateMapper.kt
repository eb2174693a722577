/*
 * Updates the profile for the captured channel with the given user's name, id and avatar,
 * returning the repository's result.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.User

class UserProfileUpdateMapper constructor(
    private val owner: PostUseCase, private val channelId: Int) : Lambda<Any>(1), Function1<User, Any> {
    override fun invoke(it: User): Any {
        return owner.lifeStyleRepository.updateUserProfile(channelId, it.name, it.id, it.avatar)
    }
}
