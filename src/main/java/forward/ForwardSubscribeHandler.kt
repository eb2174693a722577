package forward

import app.chat.room.ListViewModel
import io.reactivex.disposables.Disposable

/** Forwarding has started: the screen shows its loading. */
class ForwardSubscribeHandler(private val viewModel: ListViewModel) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.showLoading()
    }
}
