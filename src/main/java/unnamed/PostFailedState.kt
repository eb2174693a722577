/*
 * Declares a singleton PostState that PostNotification maps to its failed-post title.
 */
package unnamed

object PostFailedState: PostState()
