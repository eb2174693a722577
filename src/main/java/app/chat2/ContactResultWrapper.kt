package app.chat2

import app.model.Contact
import app.state.ContactResult

/**
 * Wraps the contact of a successful result; a failed result becomes a null contact.
 */
object ContactResultWrapper : Function1<Result<Contact?>, ContactResult.Value> {
    override fun invoke(result: Result<Contact?>): ContactResult.Value {
        // The exception is dropped, so a success holding null looks the same as a failure.
        return ContactResult.Value(
            result.getOrNull()
        )
    }
}
