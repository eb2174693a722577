/*
 * Packs contacts, channels and message counts into one SearchBundle tagged with the owner id given
 * at construction. Each list is passed through as received, in argument order.
 */
package app.chat2

import app.model.Contact
import app.model.Channel
import app.model.SearchMessageCount
import app.model.SearchBundle

class CombineSnapshotFunction(private val ownerId: String) : Function3<List<Contact>, List<Channel>, List<SearchMessageCount>, SearchBundle> {
    override fun invoke(contacts: kotlin.collections.List<app.model.Contact>, groups: kotlin.collections.List<app.model.Channel>, messages: kotlin.collections.List<app.model.SearchMessageCount>): app.model.SearchBundle{
        val response = SearchBundle(ownerId, contacts, groups, messages)
        return response
    }
}
