/*
 * When the chat activity has a current chat room, loads that contact's info by user id when
 * invoked with a dialog. The subscription is then given a finally action, success and error
 * actions, all built from the activity's view model, and is added to that view model's composite.
 */
package app.chat.ui

import app.action.addToViewModelComposite
import app.callbacks2.ReloadOnSuccessAction
import app.callbacks2.ShowErrorDialogAction
import app.callbacks2.ViewRunnable
import app.presentation.ActionRunnable
import app.selection.AlertDialog2
import id.co.velrotro.app.page.chat.view.ChatActivity
import io.reactivex.internal.operators.completable.CompletableDoFinally

class ChatSendLambda(
    private val activity: ChatActivity
) : (AlertDialog2) -> Unit {

    override fun invoke(dialog: AlertDialog2) {

        val contactProfile = activity.callbackText.getCurrentChatRoomInfo()

        // With no current chat room nothing is loaded or subscribed.
        if (contactProfile != null) {

            val viewModel = activity.callbackText

            val single =
                viewModel.loadAllLocallyUseCase
                    .getContactInfo(contactProfile.userId)
                    .k(fv.a_2.a())

            val withHandler = single.i(ViewRunnable(viewModel))

            // CompletableDoFinally runs ReloadOnSuccessAction once, after the upstream completes,
            // fails or is disposed.
            val postProcess = CompletableDoFinally(withHandler, ReloadOnSuccessAction(viewModel, 1))

            addToViewModelComposite(
                postProcess.m(
                    ActionRunnable(1, viewModel),
                    ShowErrorDialogAction(viewModel)
                ),
                viewModel
            )
        }
    }
}
