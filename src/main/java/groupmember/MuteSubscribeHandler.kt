package groupmember

import app.chat.groupmember.ChannelMediaViewModel
import io.reactivex.disposables.Disposable

/** The mute request has started: the member list shows its loading. */
class MuteSubscribeHandler(private val viewModel: ChannelMediaViewModel) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.showLoading()
    }
}
