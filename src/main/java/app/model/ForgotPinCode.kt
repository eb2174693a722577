package app.model

/**
 * The answer to a forgotten-PIN request: the status code the server gave.
 */
data class ForgotPinCode(
    val status: Int,
)
