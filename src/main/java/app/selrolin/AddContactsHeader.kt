package app.selrolin

import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R

object AddContactsHeader : Function1<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {
    override fun invoke(list: List<ViewSelectableForwardChannel>): List<ViewSelectableForwardChannel> {
        val newList = mutableListOf<ViewSelectableForwardChannel>()
        // An empty list yields an empty list with no header; otherwise the Contacts header row
        // comes first.
        if (list.isNotEmpty()) {
            newList.add(ViewSelectableForwardChannel(null, null, null, R.string.String_Contacts))
            newList.addAll(list)
        }
        return newList
    }
}
