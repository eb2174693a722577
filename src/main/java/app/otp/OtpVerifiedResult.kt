package app.otp

import java.io.Serializable

/** The credential the server returns once an OTP is verified; passed on to the PIN screen. */
data class OtpVerifiedResult(val info: String) : Serializable
