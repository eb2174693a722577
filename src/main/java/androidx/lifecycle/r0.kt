package androidx.lifecycle

import app.model.Contact

/**
 * App helper under a shrunk name: puts a contact's official-account flag into event properties
 * (official accounts are the contacts of user type 2, as ChatInfoTracker reads them).
 */
object r0 {
    @JvmStatic
    fun f(contact: Contact, properties: MutableMap<String, in Boolean>, key: String) {
        properties[key] = contact.isRegularUser()
    }
}
