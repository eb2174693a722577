package profile

import app.profile.UserProfileViewModel
import io.reactivex.functions.Consumer

/** The user found by Velrotro id is the one the screen shows, unless the screen was opened with an id. */
class UsernameContactResultHandler(private val userId: Int, private val viewModel: UserProfileViewModel) : Consumer<Int> {
    override fun accept(foundUserId: Int) {
        if (userId == -1) viewModel.userIdLiveData.postValue(foundUserId) // the look-up answers off the main thread
    }
}
