/*
 * Holds the server's current time as the unparsed now string.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

data class ApiPing(
    @c_2("now")
    val now: String,
)
