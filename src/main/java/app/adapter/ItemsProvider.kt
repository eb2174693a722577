package app.adapter

import app.model.ContactListItem

/** A list adapter that hands out the rows it shows. */
interface ItemsProvider {
    fun getItems(): ArrayList<out ContactListItem>
}
