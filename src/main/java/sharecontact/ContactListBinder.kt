/*
 * Renders a ViewContactSearch state into ShareContactActivity. With no matches it hides the list;
 * otherwise it rebuilds the adapter's items as headed sections and passes the keyword on for
 * highlighting. It fills adapter.items in place and then calls notifyDataSetChanged.
 */
package sharecontact

import android.view.View
import contacts.HeaderItem
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import app.model.ContactListItem
import app.view.ViewContactSearch

class ContactListBinder(private val activity: ShareContactActivity) : (ViewContactSearch) -> Unit {

    override fun invoke(state: ViewContactSearch) {
        // With no matches the adapter items stay as they were; titleText shows only when the
        // search field holds text.
        if (state.filteredContacts.isEmpty()) {
            activity.binding.recyclerView.visibility = View.GONE
            val searchFieldEmpty = activity.binding.searchInput.text.isNullOrEmpty()
            activity.binding.titleText.visibility = if (searchFieldEmpty) View.GONE else View.VISIBLE
        } else {
            val adapter = activity.adapter

            val contacts = state.filteredContacts
            val keyword = state.keyword

            adapter.items.clear()

            val contactList = mutableListOf<ContactListItem>()
            with(contacts) {
                // Contacts whose isRegularUser() is false go under String_Contacts and the others
                // under String_OfficialAccounts; an empty section gets no header.
                val regularUserList = filterNot { it.isRegularUser() }
                if (regularUserList.isNotEmpty()) {
                    contactList.add(HeaderItem(App.instance!!.getString(R.string.String_Contacts)))
                    contactList.addAll(regularUserList)
                }

                val activeUserList = contacts.filter { it.isRegularUser() }
                if (activeUserList.isNotEmpty()) {
                    contactList.add(HeaderItem(App.instance!!.getString(R.string.String_OfficialAccounts)))
                    contactList.addAll(activeUserList)
                }
            }

            adapter.items.addAll(contactList)
            adapter.keyword = keyword
            // Needed because items was replaced wholesale, with no finer-grained change
            // notifications.
            adapter.notifyDataSetChanged()

            activity.binding.recyclerView.visibility = View.VISIBLE
            activity.binding.titleText.visibility = View.GONE
        }
    }
}
