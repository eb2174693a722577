package app.model

/**
 * A row of the contact lists: a contact, a header, a placeholder or a search count.
 */
interface ContactListItem
