/*
 * Holds the single message string from a server reply.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiMessageResponse(
    @c_2("message")
    val message: String,
)
