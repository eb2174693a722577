package app.chatinfo.sheet

import app.data.sharedmedia.SharedMediaAdapter
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class SharedMediaListObserver(private val activity: UserProfileActivity) : Function1<List<SharedMediaAdapter.Item>, Unit> {
    override fun invoke(list: List<SharedMediaAdapter.Item>) {
        val flag = UserProfileActivity.INITIAL_VALUE
        // Replaces the shared media in the profile grid with the latest emitted list.
        activity.mediaAdapter.value.submitList(list)
    }
}
