/*
 * Curried so that the query and current selection are bound first and the result list is supplied
 * later; selection matching compares user ids, and filtering compares lowercased nicknames.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import java.util.Locale
import app.model.Distinct

/**
 * Marks the items that are already selected and, for a non-empty query,
 * keeps only the items whose contact name matches it.
 */
internal val searchFilter: (String, List<ViewSelectableForwardChannel>) -> (List<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> =
    { query, selectedItems ->
        { result ->
            for (item in result) {
                // The selected entries are filtered again for each result item. A match sets
                // isSelected, while an item with no match keeps whatever flag it already had.
                val selectedDistinct = selectedItems.filter { it.recentChannel?.channelDetailType is Distinct }
                val distinctMatch = selectedDistinct.firstOrNull { selected ->
                    selected.recentChannel != null &&
                        item.contact!!.userId == (selected.recentChannel.channelDetailType as Distinct).contact.userId
                }
                if (distinctMatch != null) {
                    item.isSelected = true
                }
                val selectedContacts = selectedItems.filter { it.contact != null }
                val contactMatch = selectedContacts.firstOrNull { selected ->
                    selected.contact != null && item.contact!!.userId == selected.contact.userId
                }
                if (contactMatch != null) {
                    item.isSelected = true
                }
            }
            // An empty query returns the whole list. Otherwise the query "an" keeps the nickname
            // "Ann", since both sides are lowercased in the default locale.
            if (query.isEmpty()) {
                result
            } else {
                result.filter { item ->
                    val name = item.contact!!.nickname.lowercase(Locale.getDefault())
                    name.contains(query.lowercase(Locale.getDefault()), false)
                }
            }
        }
    }
