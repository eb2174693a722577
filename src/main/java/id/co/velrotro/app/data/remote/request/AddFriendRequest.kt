/*
 * Wraps a single user id under the user_id key.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class AddFriendRequest(
    @c_2("user_id")
    val userId: Int
)
