package app.chat.viewmodel

import app.callbacks2.ChatViewModel2
import io.reactivex.disposables.Disposable

/** A keyword search of the room started: the room shows its loading state until it ends. */
class SearchSubscribeHandler(private val viewModel: ChatViewModel2) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) = viewModel.showLoading()
}
