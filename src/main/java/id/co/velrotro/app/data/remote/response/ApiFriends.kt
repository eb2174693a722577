/*
 * Wraps the friend list in its single data field.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiFriends(
    @c_2("friends")
    val data: List<ApiFriend>
)
