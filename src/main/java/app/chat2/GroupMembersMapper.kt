package app.chat2

import app.model.Contact
import app.view.ViewMember
import io.reactivex.functions.Function

/** A group's members as the member list shows them, by nickname ignoring case; unapproved ones are strangers. */
object GroupMembersMapper : Function<List<Contact>, List<ViewMember>> {
    override fun apply(contacts: List<Contact>): List<ViewMember> =
        contacts.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.nickname })
            .map { ViewMember(it.userId, it.nickname, it.phone, it.avatarUrl, it.isNotApproved()) }
}
