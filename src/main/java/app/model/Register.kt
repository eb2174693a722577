/*
 * Serializable user account record with profile fields, device id, email validity and disabled
 * flags, both pin codes, referral code and timestamps.
 */
package app.model

import java.io.Serializable
import java.util.Date

data class Register(
    val id: Int,
    val avatarUrl: String,
    val deviceUid: String,
    val email: String,
    val nickname: String,
    val phone: String,
    val isDisabled: Boolean,
    val pinCode: String,
    val newPinCode: String,
    val updateAt: Date,
    val createdAt: Date,
    val isEmailValid: Boolean,
    val username: String,
    val referralCode: String
) : Serializable
