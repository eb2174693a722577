package app.group.members

import app.action.addToViewModelComposite
import app.selection.AlertDialog2
import app.view.ViewMember
import fv.a_2
import id.co.velrotro.app.page.group.editmembers.EditMembersActivity

/**
 * Runs when the delete dialog is confirmed. It sends the request for this member in the screen's
 * channel.
 */
class MemberRemovalAction(
    private val activity: EditMembersActivity,
    private val member: ViewMember
) : Function1<AlertDialog2, Unit> {

    override fun invoke(dialog: AlertDialog2): Unit {
        with(activity) {
            with(viewModel) {
                val channelId = channelIdLazy.value

                // The loading indicator shows on subscribe. doFinally hides it after success,
                // error or disposal. On success the toast runs before removedMemberId is posted.
                chatUseCase.getTransferProgress(
                    userId = userInfoUseCase.getCurrentUser().id,
                    channelId = channelId,
                    memberId = member.memberId
                )
                    .observeOn(a_2.a())
                    .doOnSubscribe(MembersReloadHandler(this)::invoke)
                    .doFinally { hideLoading() }
                    .doOnSuccess(RemoveSuccessHandler(this)::invoke)
                    .subscribe(MemberRemovedObserver(this)::invoke, ErrorReporter(this)::invoke)
                    .addToViewModelComposite(viewModel = this)
            }
        }
    }
}
