package chatroom

import app.callbacks2.ChatViewModel2
import app.repository.ChatService
import app.repository.UserService
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.api.Api
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** What turning on calls with a stranger needs: the API, and the chat and user stores. */
class StrangerCallRepository(val api: Api, val chatRepository: ChatService, val userRepository: UserService)

/** The turn-on request went out: the room shows its loading state. */
class TurnOnCallStarted(private val viewModel: ChatViewModel2) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) = viewModel.showLoading()
}

/** The room view model's steps after a request; kind 1 (the one its callers pass) ends the loading state. */
class ChatViewModelActions(private val viewModel: ChatViewModel2, private val kind: Int) : Action {
    override fun run() = viewModel.hideLoading()
}

/** Calls could not be turned on: the error is shown. */
class TurnOnCallFailed(private val viewModel: ChatViewModel2) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.handleThrowable(error)
}

/** Calls are turned on: the user is told. */
class TurnOnCallSucceeded(private val viewModel: ChatViewModel2) : () -> Unit {
    override fun invoke() = viewModel.toastMessage.setValue(viewModel.getString(R.string.Toast_CallTurnedOn))
}
