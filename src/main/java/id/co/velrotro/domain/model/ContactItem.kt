package id.co.velrotro.domain.model

/** A row of a contact or search list: a header, a contact, a chat or a count. */
typealias ContactItem = app.model.ContactListItem
