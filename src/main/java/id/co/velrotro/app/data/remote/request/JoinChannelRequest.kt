/*
 * Holds the inviter's integer id and the integer ids of the users.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class JoinChannelRequest(
    @field:c_2("inviter_id")
    val inviterId: Int,

    @field:c_2("user_ids")
    val userIds: List<Int>
)
