/*
 * Holds a URI together with its target and type, all as strings.
 */
package app.model

data class ActionUri(
    val uri: String,
    val target: String,
    val type: String
)
