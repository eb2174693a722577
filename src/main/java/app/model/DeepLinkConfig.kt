/*
 * Holds a URL prefix, a list of function names and an enabled flag.
 */
package app.model

class DeepLinkConfig(
    val urlPrefix: String,
    val functions: List<String>,
    val enabled: Boolean
)
