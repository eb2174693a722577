package app.profile

import android.view.View
import app.action.addToViewModelComposite
import app.base.DispatchRunnable
import app.callbacks2.ConsumerDispatch
import moderation.UserActionType
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers

/**
 * Starts a block or an unblock for the viewed user, tracks the choice, then closes the dialog.
 */
class BlockButtonClickListener(
    val dialog: BlockUserDialog
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when {
            dialog.args.hasBlock -> {
                val viewModel = dialog.viewModel
                // userIdLiveData must already hold an id, or this throws before any request is
                // made.
                val userId = dialog.viewModel.userIdLiveData.value!!
                viewModel.contactInfoUseCase.observeContactInfo(userId)
                    .observeOn(AppSchedulers.mainThread())
                    .doFinally(ConsumerDispatch(3, viewModel))
                    .subscribe(
                        DispatchRunnable(1, viewModel),
                        ShowErrorHandler(viewModel)
                    )
                    .addToViewModelComposite(viewModel)
                dialog.viewModel.profileEventV2.trackClickBlockOption(UserActionType.BLOCK)
            }
            dialog.args.hasUnblock -> {
                val viewModel = dialog.viewModel
                val userId = dialog.viewModel.userIdLiveData.value!!
                viewModel.unblockContact(userId)
                dialog.viewModel.profileEventV2.trackClickBlockOption(UserActionType.UNBLOCK)
            }
            else -> {
                // Reached only if both flags are false; the dialog then stays open.
                throw Exception("unknown state!")
            }
        }
        // The requests belong to the view model's composite, so closing the dialog does not cancel
        // them.
        dialog.dismiss()
    }
}
