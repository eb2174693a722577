package app.event

import app.model.Contact

/** What happened to a contact on a search screen; the screen observes it to update that contact's row. */
sealed class ContactEvent {
    data class Added(val contact: Contact) : ContactEvent()
}
