/*
 * Pairs one Int admin id with a list of Int user ids.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class RemoveChannelMemberRequest(
    @c_2("admin_id") val adminId: Int,
    @c_2("user_ids") val userIds: List<Int>
)
