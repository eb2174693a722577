/*
 * Declares one message search that takes a User and the search text.
 */
package app.repository

import app.model.User

/** Message search. */
interface SearchApi {
    fun searchMessages(user: User, text: String): rv.w_2<*>
}
