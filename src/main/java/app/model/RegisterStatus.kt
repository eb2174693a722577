/*
 * Pairs a phone number string with an integer status code.
 */
package app.model

data class RegisterStatus(
    val phoneNumber: String,
    val status: Int
)
