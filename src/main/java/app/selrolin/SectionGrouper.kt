/*
 * Splits items into two sections, each led by a header item that carries only a string resource.
 */
package app.selrolin

import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R

internal val addSectionHeaders: (List<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> = { items ->
    val result = mutableListOf<ViewSelectableForwardChannel>()
    val contactsFollowing = items
        .filter { !it.contact?.isRegularUser()!! }
    if (contactsFollowing.isNotEmpty()) {
        // Items whose contact reports isRegularUser() as false go under this header; a section
        // with no items gets no header.
        result += ViewSelectableForwardChannel(null, null, null, R.string.String_Contacts)
        result += contactsFollowing
    }
    val officialAccounts = items
        .filter { it.contact?.isRegularUser()!! }
    if (officialAccounts.isNotEmpty()) {
        result += ViewSelectableForwardChannel(null, null, null, R.string.String_OfficialAccounts)
        result += officialAccounts
    }
    result
}
