/*
 * Device contact entry: phone and name are required, and the photo URI may be null.
 */
package app.model

data class SystemContact (
    val photoUri: String?,
    val phone: String,
    val name: String
)
