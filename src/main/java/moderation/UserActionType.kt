/*
 * Lists the moderation actions on a user, each with a lowercase symbol string.
 */
package moderation

enum class UserActionType(val symbol: String) {
    BLOCK("block"),
    UNBLOCK("unblock"),
    REPORT("report"),
    CANCEL("cancel"),
    DELETE("delete")
}
