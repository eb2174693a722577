/*
 * Packs a contact and the blocked user ids into one Pair, without filtering.
 */
package app.chat2

import app.model.Contact

object ContactBlockPairer : (Contact, Set<Int>) -> Pair<Contact, Set<Int>> {
    override fun invoke(contact: Contact, blockedUserIds: Set<Int>): Pair<Contact, Set<Int>> =
        Pair(contact, blockedUserIds)
}
