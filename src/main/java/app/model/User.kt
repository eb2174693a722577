package app.model

import java.io.Serializable

/**
 * The signed-in user's own profile. birth is "" when unknown; religionId is 0 when none is set.
 */
data class User(
    val id: Int,
    val avatarUrl: String,
    val email: String,
    val isEmailValid: Boolean,
    val nickname: String,
    val phone: String,
    val gender: Gender,
    val birth: String,
    val religionName: String,
    val religionId: Int,
    val username: String,
    val referralCode: String,
) : Serializable
