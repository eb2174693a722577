/*
 * Holds only the has_new flag from the server's push task reply.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiPushTaskHasNew(
    @c_2("has_new")
    val hasNew: Boolean
)
