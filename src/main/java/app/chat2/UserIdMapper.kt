/*
 * Extracts a User's id, for use as a map step.
 */
package app.chat2

import app.model.User

object UserIdMapper
    : (User) -> Int {
    override fun invoke(me: User): Int {
        return me.id
    }
}
