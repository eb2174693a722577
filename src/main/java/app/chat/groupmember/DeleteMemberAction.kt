/*
 * Runs when the delete-member dialog's positive button is pressed: asks the chat use case to
 * remove the member from the activity's channel, acting as the current user. The request runs on
 * the IO scheduler and shows loading on subscribe, then hides it when finished. On success it
 * posts a removal toast and posts the emitted Int to mediaCount; errors go to the view model's
 * throwable handling. The subscription is added to the view model's composite.
 */
package app.chat.groupmember

import app.action.addToViewModelComposite
import app.selection.AlertDialog2
import app.view.ViewMember
import io.reactivex.schedulers.Schedulers
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

class DeleteMemberAction(private val activity: GroupMemberListActivity, private val member: ViewMember) : (AlertDialog2) -> Unit {

    override fun invoke(dialog: AlertDialog2) {
        with(activity.viewModel) {
            val channelId = activity.channelId
            chatUseCase.removeMember(userInfoUseCase.getCurrentUser().id, channelId, member.memberId)
                    .subscribeOn(Schedulers.io())
                    // hideLoading sets the loading state, which only the main thread may do.
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(ReloadOnSuccessHandler(this)::invoke)
                    .doFinally { hideLoading() }
                    .doOnSuccess(RemovedToastHandler(this)::invoke)
                    .subscribe(PositionUpdateHandler(this)::invoke, ErrorDisplayHandler(this)::invoke)
                    .addToViewModelComposite(this)
        } }
}
