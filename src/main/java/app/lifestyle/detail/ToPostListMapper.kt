/*
 * Maps user profiles one-to-one into like rows, keeping their order and copying id, avatar,
 * nickname, phone and level.
 */
package app.lifestyle.detail

import app.lifestyle.UserProfile
import app.view.ViewLifeStyleLike

object ToPostListMapper : (List<UserProfile>) -> List<ViewLifeStyleLike> {
    override fun invoke(p1 : List<UserProfile>): List<ViewLifeStyleLike> =
        p1.map { ViewLifeStyleLike(it.userId, it.avatarUrl, it.nickname, it.phone, it.level) }
}
