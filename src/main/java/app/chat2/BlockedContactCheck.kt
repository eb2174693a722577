/*
 * Throws ContactIsBlockedException when the first channel detail is direct-flagged; an empty list
 * makes first() throw NoSuchElementException instead.
 */
package app.chat2

import app.model.ChannelDetail
import id.co.velrotro.domain.model.exception.ContactIsBlockedException

object BlockedContactCheck : (List<ChannelDetail>) -> Unit {
    override fun invoke(it: List<ChannelDetail>) {
        if (it.first().isDirectFlagged()) {
            throw ContactIsBlockedException()
        }
    }
}
