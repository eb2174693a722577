/*
 * Converts an API add-friend response into the AddFriend domain model through toAddFriend.
 */
package app.mapper

import app.model.AddFriend
import id.co.velrotro.app.data.remote.response.ApiAddFriend

object AddFriendMapper2 : (ApiAddFriend) -> AddFriend {
    override fun invoke(api: ApiAddFriend): AddFriend = api.toAddFriend()
}
