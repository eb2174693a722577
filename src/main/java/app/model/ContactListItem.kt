package app.model

/**
 * A row of the contact lists: a contact, a header, a placeholder or a search count.
 */
interface ContactListItem {
    /** The model a list shows for this row: the row itself, unless it wraps one. */
    fun toModel(): ContactListItem = this
}
