/*
 * Holds one integer user id under the key user_id.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class LeaveChannelRequest(
    @field:c_2("user_id")
    val userId: Int
)
