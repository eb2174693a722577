package app.list

import app.model.ContactListItem

/** An adapter whose rows are [ContactListItem]s; callers read and change the live list. */
interface DataItemsHolder {
    fun getDataItems(): List<ContactListItem>
}
