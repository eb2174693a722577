package app.chat2

import app.model.Contact
import app.model.Message2
import app.model.SearchBundle

class CombineSnapshotFunction(private val ownerId: String) : Function3<List<Contact>, List<Any?>, List<Message2>, SearchBundle> {
    override fun invoke(contacts: kotlin.collections.List<app.model.Contact>, groups: kotlin.collections.List<kotlin.Any?>, messages: kotlin.collections.List<app.model.Message2>): app.model.SearchBundle{
        val response = SearchBundle(ownerId, contacts, groups, messages)
        return response
    }
}
