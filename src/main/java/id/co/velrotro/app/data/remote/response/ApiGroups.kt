/*
 * Wraps a list of ApiGroup entries in its channels field.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiGroups(
    @c_2("channels") val channels: List<ApiGroup>
)
