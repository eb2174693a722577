/*
 * Marks contacts whose userId appears in selectedMentions as selected, then narrows the list by
 * nickname. Marking mutates the passed objects in place and never clears isSelected on an
 * unmatched contact.
 */
package app.mention

import app.model.SelectableContact
import java.util.Locale

class MentionNameFilter(val searchQuery: String, val selectedMentions: List<SelectableContact>) : Function1<List<SelectableContact>, List<SelectableContact>> {
    override fun invoke(list: List<SelectableContact>): List<SelectableContact> {
        // Mark selected contacts
        list.forEach { contact ->
            val match = selectedMentions.find { selected: SelectableContact -> selected.contact.userId == contact.contact.userId }
            if (match != null) {
                contact.isSelected = true
            }
        }

        // If no search query, return the whole list
        if (searchQuery.isEmpty()) {
            return list
        } else {
            // This is a case-insensitive substring match in the default locale, so the query "an"
            // keeps the nickname "PLANET".
            val filteredList = list.filter { it.contact.nickname.lowercase(Locale.getDefault()).contains(searchQuery.lowercase(Locale.getDefault())) }

            return filteredList
        }
    }


}
