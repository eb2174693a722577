/*
 * True when the user has a non-empty email that is not marked valid.
 */
package app.chat2

import app.model.User

object PendingMessagePredicate : (User) -> Boolean {
	override operator fun invoke(user: User) =
			user.email.isNotEmpty() && !user.isEmailValid
}
