/*
 * Maps a user to its integer id.
 */
package app.chat2

import app.model.User

object RoomIdSelector : Function1<User, Int> {
   override fun invoke(it: User): Int = it.id
}
