/*
 * Receives the picked contacts and hands them to activity.hashtagAdapter, then refreshes the
 * mention icon and the submit state, in that order.
 */
package app.lifestyle.post

import app.model.Contact
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class PostListUpdateHandler(private val activity: AddLifeStylePostActivity) : Function1<List<Contact>, Unit> {

    override fun invoke(list: List<Contact>) {
        activity.hashtagAdapter.updateContacts(list)
        activity.updateMentionIcon(true)
        activity.updateSubmitState()
    }
}
