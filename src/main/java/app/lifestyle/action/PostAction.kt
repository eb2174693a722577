/*
 * Actions on a post: adding it, retrying, or deleting it.
 */
package app.lifestyle.action

enum class PostAction {
    ADD_POST,
    RETRY,
    DELETE
}
