/*
 * Carries a nullable avatar url and name plus a required user id; avatarUrl is tagged avatar_uri.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class UpdateChannelInfoRequest(
    @c_2("avatar_uri") val avatarUrl: String?,
    @c_2("name") val name: String?,
    @c_2("user_id") val userId: Int
)
