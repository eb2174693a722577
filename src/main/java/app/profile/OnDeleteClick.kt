/*
 * Runs once a delete is confirmed: deletes the one friend by id through the repository, then
 * reports the outcome on the main thread via OnDeleteSuccess or ErrorToastHandler.
 */
package app.profile

import app.action.addToViewModelComposite
import moderation.UserActionType
import app.selection.AlertDialog2
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers

class OnDeleteClick(
    val dialog: BlockUserDialog,
    val userId: Int
) : (AlertDialog2) -> Unit {
    override fun invoke(p1: AlertDialog2) {
        val viewModel = dialog.viewModel
        // Tracked before the request is made, so it is recorded even when the deletion fails.
        viewModel.profileEventV2.trackClickDeleteOption(UserActionType.DELETE)
        viewModel.userInfoUseCase.userRepository.deleteFriends(listOf(userId))
            .observeOn(AppSchedulers.mainThread())
            .subscribeBy(
                onError = ErrorToastHandler(viewModel),
                onComplete = OnDeleteSuccess(viewModel, userId)
            ).addToViewModelComposite(viewModel)
    }
}
