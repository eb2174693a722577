/*
 * Builds a sectioned list: it splits the contacts in two by isRegularUser() and puts each part
 * after its own header item. A part that is empty is left out together with its header.
 */
package app.chat.recent

import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R

object ContactSectionBuilder : (List<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> {
    override fun invoke(
        contacts: List<ViewSelectableForwardChannel>
    ): List<ViewSelectableForwardChannel> {
        val result = mutableListOf<ViewSelectableForwardChannel>()
        // The !! throws NullPointerException for an item without a contact; partition keeps the
        // original order within each part.
        val (userList, officialList) = contacts.partition { !it.contact?.isRegularUser()!! }

        if (userList.isNotEmpty()) {
            result.add(ViewSelectableForwardChannel(headerRes = R.string.String_Contacts))
            result.addAll(userList)
        }

        if (officialList.isNotEmpty()) {
            result.add(ViewSelectableForwardChannel(headerRes = R.string.String_OfficialAccounts))
            result.addAll(officialList)
        }

        return result
    }
}
