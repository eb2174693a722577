/*
 * Forwards a clicked contact string to inviteContact; the receiver must be an AddFriendsActivity
 * or the cast throws.
 */
package app.friends.add

import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsActivity

class SystemContactClickBinder(private val receiver: Any) : Function1<String, Unit> {
    override fun invoke(contact: String) {
        (receiver as AddFriendsActivity).inviteContact(contact)
    }
}
