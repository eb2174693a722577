/*
 * Rebuilds allContacts from freshly loaded contacts, keeping earlier selections, and then
 * publishes the unfiltered list.
 */
package app.addmember

import app.model.Contact
import app.model.SelectableContact

class ContactSearchHandler(
    private val viewModel: AddMemberViewModel,
    private val selectedUserIds: List<Int>
) : (List<Contact>) -> Unit {
    override fun invoke(it: List<Contact>) {
        // Selections are captured before allContacts is cleared below; a contact stays selected
        // when a previously selected entry has the same userId, e.g. user 42 both times.
        val selectedContacts = viewModel.allContacts.filter { it.isSelected }
        val selectableContacts = it.map {
            var selected = false
            if (selectedContacts.isNotEmpty()) {
                selected = selectedContacts.firstOrNull { contact -> contact.contact.userId == it.userId } != null
            }
            // The third argument is false exactly for contacts whose ids are in selectedUserIds.
            SelectableContact(it, selected, !selectedUserIds.contains(it.userId))
        }
        viewModel.allContacts.clear()
        viewModel.allContacts.addAll(selectableContacts)

        // An empty key matches everyone, so the full list is published.
        viewModel.filterContacts("")
    }
}
