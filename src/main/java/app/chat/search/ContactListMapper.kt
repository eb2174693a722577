/*
 * Maps contacts to ViewMember rows one for one, in the same order, copying id, nickname, phone and
 * avatar and putting the contact's isNotApproved result last.
 */
package app.chat.search

import app.model.Contact
import app.view.ViewMember

object ContactListMapper : (List<Contact>) -> List<ViewMember> {
    override fun invoke(contacts: List<Contact>): List<ViewMember> = contacts.map {
        val notApproved = it.isNotApproved()
        it.isApproved()
        ViewMember(
            it.userId,
            it.nickname,
            it.phone,
            it.avatarUrl,
            notApproved
        )
    }
}
