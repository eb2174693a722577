/*
 * Wraps the list of ApiMember entries found under the members key.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiMembers(
    @c_2("members")
    val members: List<ApiMember>

)
