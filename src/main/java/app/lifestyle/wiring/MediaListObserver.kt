/*
 * Observer of mention contacts that fills the mention adapter first, then recomputes the post
 * button with them in place.
 */
package app.lifestyle.wiring

import app.model.Contact
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class MediaListObserver(private val activity: EditLifeStylePostActivity) :
    (List<Contact>) -> Unit {
    override fun invoke(item: List<Contact>) {
        activity.mentionAdapter.updateContacts(item)
        activity.updatePostButton()
    }
}
