package searchphone

import io.reactivex.disposables.Disposable
import ir.AddFriendViewModel

/** The add-friend request has started: the search screen shows its loading. */
class AddFriendProgressHandler(private val viewModel: AddFriendViewModel) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.showLoading()
    }
}
