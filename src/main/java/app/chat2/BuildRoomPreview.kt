/*
 * Turns a contact list and a block state into a ContactInfoResult. The result holds the first
 * contact (null when the list is empty), no me value, and whether the block state is on.
 */
package app.chat2

import app.model.BlockState
import app.model.Contact
import app.model.isOn

object BuildRoomPreview : Function1<Pair<List<Contact>, BlockState>, ContactInfoResult> {
    override fun invoke(pair: Pair<List<Contact>, BlockState>): ContactInfoResult {
        val contacts = pair.first
        val blockStatus = pair.second

        val result = ContactInfoResult(
                me = null,
                contact = contacts.firstOrNull(),
                isBlocked = blockStatus.isOn()
        )
        return result
    }
}
