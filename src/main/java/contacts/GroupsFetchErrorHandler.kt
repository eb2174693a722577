package contacts

import io.reactivex.functions.Consumer

/** A failed fetch of the user's groups goes to the view model's error handling. */
class GroupsFetchErrorHandler(private val viewModel: FriendListViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
