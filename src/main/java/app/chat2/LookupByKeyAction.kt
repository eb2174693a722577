/*
 * Converts each emitted SearchPhone to a contact using the fixed key.
 */
package app.chat2

import app.model.SearchPhone

internal class LookupByKeyAction(
    val key: String
) : Function1<SearchPhone, Any> {
    override fun invoke(it: SearchPhone) = it.toContact(key)

}
