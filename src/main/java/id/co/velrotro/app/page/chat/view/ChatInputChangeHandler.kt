/*
 * Turns each text change into a ChatInputState.TextChanged carrying the string and passes it to
 * the view model's inputState.
 */
package id.co.velrotro.app.page.chat.view

import androidx.lifecycle.i

class ChatInputChangeHandler(private val activity: ChatActivity) : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        activity.viewModel.inputState.i(ChatInputState.TextChanged(p1.toString()))
    }

}
