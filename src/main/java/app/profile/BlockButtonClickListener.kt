/*
 * Acts on the profile sheet's main button: depending on the sheet's options, it blocks or unblocks
 * the profile's user through the shared view model, records the menu click, and then closes the
 * sheet.
 */
package app.profile

import android.view.View
import app.action.addToViewModelComposite
import moderation.UserActionType
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers

class BlockButtonClickListener(
    val dialog: BlockUserDialog
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Block is tested before unblock, so the user is blocked if both flags are set. With
        // neither flag, the else branch throws and the sheet is never dismissed.
        when {
            dialog.args.hasBlock -> {
                val viewModel = dialog.viewModel
                // The !! throws if no profile id has been set on the view model yet.
                val userId = dialog.viewModel.userIdLiveData.value!!
                // Once blocked, the profile is looked up again so the screen shows the new state.
                viewModel.contactInfoUseCase.userRepository.blockUser(userId)
                    .observeOn(AppSchedulers.mainThread())
                    .doOnSubscribe { viewModel.showLoading() }
                    .doFinally { viewModel.hideLoading() }
                    .subscribe({ LiveDataRefresher(viewModel)(null) }, { ShowErrorHandler(viewModel)(it) })
                    .addToViewModelComposite(viewModel)
                // Tracked right after subscribing, so the click is recorded whether or not the
                // block request succeeds.
                dialog.viewModel.profileEventV2.trackClickMenuOption(UserActionType.BLOCK)
            }
            dialog.args.hasUnblock -> {
                val viewModel = dialog.viewModel
                val userId = dialog.viewModel.userIdLiveData.value!!
                viewModel.unblockContact(userId)
                dialog.viewModel.profileEventV2.trackClickMenuOption(UserActionType.UNBLOCK)
            }
            else -> {
                throw Exception("unknown state!")
            }
        }
        dialog.dismiss()
    }
}
