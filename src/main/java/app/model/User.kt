package app.model

import java.io.Serializable

/** The signed-in user's own profile, as the server returns it and the app stores it. */
data class User(
    val id: Int,
    val avatarUrl: String,
    val email: String,
    val isEmailValid: Boolean,
    val nickname: String,
    val phone: String,
    val gender: Gender,
    val username: String,
    val referralCode: String,
    val birth: String = "",
    val religionName: String = "",
    val religionId: Int = 0,
    val bio: String = "",
    val globalSearch: String = "",
    val isDeviceVerified: Int = 0
) : Serializable {
    /** The user's phone number as the PIN screen gets it. */
    fun phoneNumber(): String = phone
}
