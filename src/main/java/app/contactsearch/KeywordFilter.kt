/*
 * Marks each received contact as selected when its userId appears in the constructor's contacts,
 * then keeps those whose nickname contains the keyword, ignoring case under the default locale.
 */
package app.contactsearch

import app.model.SelectableContact
import java.util.Locale

internal class KeywordFilter(private val keyword: String, private val contacts: List<SelectableContact>) :
    (List<SelectableContact>) -> List<SelectableContact> {

    override fun invoke(filteredContacts: List<SelectableContact>): List<SelectableContact> {
        // Ensure that if the user previously has selected the contact, current emitted contacts should reflect that.
        filteredContacts.forEach { filteredContact ->
            val selected = contacts.find { contact -> filteredContact.contact.userId == contact.contact.userId }
            // This mutates the incoming items in place and only ever sets the flag to true, so an
            // existing selection is never cleared here.
            if (selected != null) filteredContact.isSelected = true
        }

        // An empty keyword returns the same list instance, without filtering or copying it.
        return if (keyword.isEmpty()) {
            filteredContacts
        } else {
            filteredContacts.filter { contact ->
                contact.contact.nickname.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))
            }
        }
    }
}
