/*
 * Pairs a token string with the Date at which it expires.
 */
package app.model

import java.util.Date

data class AccessToken(
    val expireAt: Date,
    val token: String
)
