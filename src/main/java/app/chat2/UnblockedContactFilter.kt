/*
 * Returns the contact only when it is neither the current user nor in the blocked id set. The
 * current user id is read from lazyUser and converted with toInt; either match throws
 * NoContactsException.
 */
package app.chat2

import app.model.Contact
import id.co.velrotro.domain.model.exception.NoContactsException

class UnblockedContactFilter(
    val owner: UsernameValidator,
) : (Pair<Contact, Set<Int>>) -> Contact {
    override fun invoke(pair: Pair<Contact, Set<Int>>): Contact {
        val contact = pair.first
        val blockedUserIds = pair.second
        // With current user 7 and blocked ids {3}, userIds 7 and 3 both throw and 5 is returned.
        if (
            contact.userId == owner.lazyUser.value.toInt() ||
            blockedUserIds.contains(contact.userId)
        ) {
            throw NoContactsException()
        }
        return contact
    }
}
