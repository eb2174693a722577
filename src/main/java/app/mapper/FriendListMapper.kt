/*
 * Maps every entry in the friends response's data list to a Contact, keeping response order.
 */
package app.mapper

import app.model.Contact
import id.co.velrotro.app.data.remote.response.ApiFriends

object FriendListMapper : (ApiFriends) -> List<Contact> {
    override fun invoke(input: ApiFriends): List<Contact> {
        return input.data.map { it.toContact() }
    }
}
