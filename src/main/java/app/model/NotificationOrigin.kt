/*
 * Two notification origins, each tied to a fixed lowercase content string.
 */
package app.model

enum class NotificationOrigin(val content: String) {
    InApp("in_app"),
    System("system")
}
