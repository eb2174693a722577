/*
 * Pairs a numeric error code with a message that may be null.
 */
package app.model

class ApiError(
    val code: Int,
    val message: String?
)
