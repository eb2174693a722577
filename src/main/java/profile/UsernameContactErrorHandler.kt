package profile

import app.profile.UserProfileViewModel
import io.reactivex.functions.Consumer

/** A failed look-up goes to the screen's error observer (a missing user closes the screen). */
class UsernameContactErrorHandler(private val viewModel: UserProfileViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.errorLiveData.postValue(error) // the look-up answers off the main thread
    }
}
