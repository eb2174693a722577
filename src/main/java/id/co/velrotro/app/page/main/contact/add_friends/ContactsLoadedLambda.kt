/*
 * Turns loaded system contacts into adapter rows. Each contact becomes a ContactItem whose tap
 * forwards the phone to the view model's onSystemContactClick, read at tap time. A non-empty batch
 * gets a Tell-a-friend header in front before it goes to contactList, and an empty one goes as it
 * is. The raw contact list is then passed to onLoaded.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import androidx.lifecycle.k
import id.co.velrotro.app.R
import app.model.SystemContact

class ContactsLoadedLambda(
    private val onLoaded: (List<SystemContact>) -> Unit,
    private val viewModel: AddFriendsViewModel
) : (List<SystemContact>) -> Unit {
    override fun invoke(systemContactList: List<SystemContact>) {
        val myList = systemContactList.map { contact ->
            AddFriendsItem.ContactItem(contact, PhoneSelectedLambda(
                { viewModel.onSystemContactClick(it) }
            ))
        }
        if (myList.isNotEmpty()) {
            ArrayList<AddFriendsItem>().let {
                it.add(AddFriendsItem.HeaderItem(viewModel.getString(R.string.String_TellAFriend)))
                it.addAll(myList)
                viewModel.contactList.k(it)
            }
        } else {
            viewModel.contactList.k(myList)
        }
        onLoaded(systemContactList)
    }
}
