/*
 * Validation outcome: a valid flag plus an integer count.
 */
package app.model

data class UserNameValidation(
    val count: Int,
    val valid: Boolean,
)
