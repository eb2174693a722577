/*
 * Lists deep link actions, each with its string content; OpenUri is open_uri.
 */
package app.model

enum class DeepLinkAction(val content: String) {
    OpenUri("open_uri")
}
