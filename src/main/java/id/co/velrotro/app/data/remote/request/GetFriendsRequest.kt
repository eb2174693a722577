/*
 * Holds a single uid string under the key uid.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class GetFriendsRequest(
    @field:c_2("uid")
    val uid: String
)
