/*
 * Declares a singleton PostState that PostNotification maps to its posted-successfully title.
 */
package unnamed

object PostedState: PostState()
