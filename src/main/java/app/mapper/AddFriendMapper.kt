/*
 * Casts the response to ApiAddFriend and returns its toAddFriend conversion; any other type throws
 * ClassCastException.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.ApiAddFriend

object AddFriendMapper : (Any) -> Any {
    override fun invoke(response: Any): Any = (response as ApiAddFriend).toAddFriend()
}
