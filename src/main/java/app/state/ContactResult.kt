package app.state

import app.model.Contact

/** The outcome of a contact lookup: [Value] holds the contact found, or null when none was. */
sealed class ContactResult {
    data class Value(val contact: Contact?) : ContactResult()
}
