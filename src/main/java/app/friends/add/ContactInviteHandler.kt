/*
 * Callback that takes a phone number and passes it to IntentHelper.sendInviteMessage, along with
 * the activity and the contact name fixed at construction.
 */
package app.friends.add

import app.utils.IntentHelper
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsActivity

class ContactInviteHandler(
    private val activity: AddFriendsActivity,
    private val contactName: String
) : Function1<String, Unit> {

    override fun invoke(number: String) {
        IntentHelper.sendInviteMessage(activity, contactName, number)
    }
}
