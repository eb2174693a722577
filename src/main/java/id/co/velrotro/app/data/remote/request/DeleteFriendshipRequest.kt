/*
 * Holds a list of integer friend user ids under the key target_ids.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class DeleteFriendshipRequest(
    @field:c_2("target_ids")
    val friendUserIds: List<Int>
)
