/*
 * Passes the list to the media adapter's submitList after an unchecked cast to SharedMediaItem
 * elements, so wrong element types are not caught here.
 */
package app.chat.groupmember

import id.co.velrotro.app.page.group.list.GroupMemberListActivity

internal class SubmitListLambda(
    private val activity: GroupMemberListActivity
) : Function1<List<*>, Unit> {
    override fun invoke(items: List<*>) {
        activity.mediaAdapter.value.submitList(items as List<id.co.velrotro.app.page.shared_media.SharedMediaItem>)
    }
}
