/*
 * Every profile field defaults to null, so callers name only the fields they supply, for example
 * UpdateUserRequest(nickname = "a").
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class UpdateUserRequest(
    @c_2("avatar_uri") val avatarUrl: String? = null,
    @c_2("nickname") val nickname: String? = null,
    @c_2("birth") val birth: String? = null,
    @c_2("gender") val gender: String? = null,
    @c_2("religion_id") val religionId: Int? = null
)
