/*
 * Passes each new list of shared media items to the activity's mediaAdapter through submitList,
 * unfiltered.
 */
package app.chatinfo.sheet

import id.co.velrotro.app.page.shared_media.SharedMediaItem
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class SharedMediaListObserver(private val activity: UserProfileActivity) : Function1<List<SharedMediaItem>, Unit> {
    override fun invoke(list: List<SharedMediaItem>) {
        val flag = UserProfileActivity.INITIAL_VALUE
        activity.mediaAdapter.submitList(list)
    }
}
