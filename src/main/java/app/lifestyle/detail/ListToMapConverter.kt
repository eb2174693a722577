/*
 * Turns contacts into Mention values keyed by userId; when userIds repeat, the last contact wins.
 */
package app.lifestyle.detail

import app.lifestyle.Mention
import app.model.Contact
import kotlin.jvm.internal.Lambda

object ListToMapConverter : Lambda<Map<Int, Mention>>(1), (List<Contact>) -> Map<Int, Mention> {
    override fun invoke(contacts: List<Contact>): Map<Int, Mention> {
        return contacts.associateBy({ it.userId }, { Mention(it.avatarUrl, it.nickname, it.phone, it.userId) })
    }
}
