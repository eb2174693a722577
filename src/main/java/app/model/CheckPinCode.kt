/*
 * Groups a failure count, an integer status and a user id.
 */
package app.model

data class CheckPinCode(
    val failTimes: Int,
    val status: Int,
    val userId: Int
)
