/*
 * Keeps contacts whose nickname contains the keyword, ignoring case in the default locale; "AL"
 * keeps "Alice" and "Sal". An empty keyword returns the input list itself.
 */
package sharecontact

import java.util.Locale
import app.model.Contact

class ContactSearchFilter(private val keyword: String) : (List<Contact>) -> List<Contact> {

    override fun invoke(contacts: List<Contact>): List<Contact> {
        var filteredContacts = contacts

        if (keyword.isNotEmpty()) {
            filteredContacts = filteredContacts.filter { it.nickname.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault())) }
        }

        return filteredContacts
    }
}
