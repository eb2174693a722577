package app.email

/**
 * Whether the user's email address is verified.
 */
data class VerifyEmail(
    val status: Boolean,
)
