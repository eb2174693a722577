/*
 * Carries a contact found by username (avatar, numeric id, velrotro id, nickname, phone and user
 * type) with no conversion logic.
 */
package id.co.velrotro.app.data.remote.response.search

import gh.c_2

data class ApiFetchContactByUsernameResponse(
    @c_2("avatar_url")
    val avatarUrl: String,
    @c_2("id")
    val id: Int,
    @c_2("velrotro_id")
    val velrotroId: String,
    @c_2("nickname")
    val nickname: String,
    @c_2("phone")
    val phone: String,
    @c_2("user_type")
    val userType: Int
)
