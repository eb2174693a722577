/*
 * Holds one integer user id, tagged with the key user_id.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ClickedPushTaskIdRequest(
    @field:c_2("user_id")
    val usedId: Int
)
