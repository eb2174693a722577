/*
 * Orders contacts by comparing only their nicknames, using the string comparator passed in, such
 * as case-insensitive order.
 */
package app.chat.groupmember

import app.model.Contact

internal class ContactNameComparator<T>(private val comparator: Comparator<in String>) :
    Comparator<Contact> {
    override fun compare(o1: Contact, o2: Contact): Int {
        return comparator.compare(o1.nickname, o2.nickname)
    }
}
