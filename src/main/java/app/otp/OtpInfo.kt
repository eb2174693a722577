package app.otp

/** A created OTP: its lifetime in seconds, its id and the code prefix shown before the input. */
data class OtpInfo(val expiresIn: Int, val id: Int, val code: String)
