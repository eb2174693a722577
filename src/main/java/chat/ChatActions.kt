package chat

import app.chat.room.ListViewModel
import app.signup2.SignupViewModel
import io.reactivex.functions.Action

/**
 * The closing steps of ClickDispatcher's chains, chosen by [kind]: 2 ends a sign-up (the welcome
 * screen follows), 4 ends a forward. [target] must be the view model its kind casts to.
 */
class ChatActions(private val kind: Int, private val target: Any) : Action {
    override fun run() {
        when (kind) {
            2 -> (target as SignupViewModel).signupCompleted.postValue(true)
            else -> (target as ListViewModel).hideLoading()
        }
    }
}
