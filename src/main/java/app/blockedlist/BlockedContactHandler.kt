/*
 * Handles an unblock request for one blocked user. When the activity's isEmptyState is true, it
 * runs the view model's loadContactChannel request for that user and observes it on the main
 * thread; otherwise it shows the no-connection dialog. Completion goes to UnblockRunnable, an
 * error goes to ProfileExceptionCallback, and the subscription is added to the view model's
 * composite.
 */
package app.blockedlist

import app.action.addToViewModelComposite
import app.base.IndexedRunnable
import app.lifestyle.detail.UnblockRunnable
import app.model.BlockedUser
import io.reactivex.internal.operators.completable.CompletableDoFinally as Completable2
import app.preview.callbacks.SwitchConsumer
import io.reactivex.android.schedulers.AndroidSchedulers as AppSchedulers
import id.co.velrotro.app.page.main.setting.blockedlist.view.BlockedListActivity
import profile.ProfileExceptionCallback
import profile.ProfileViewModel
import profile.ReloadProfileAction
import scan.IndexedConsumer

class BlockedContactHandler(
    private val activity: BlockedListActivity
) : (BlockedUser) -> Unit {
    override fun invoke(p1: BlockedUser) {
        if (activity.isEmptyState) {
            val viewModel = activity.viewModel as ProfileViewModel
            // CompletableDoFinally runs IndexedRunnable once the source completes, fails or is
            // disposed, so that step runs on every outcome.
            Completable2(
                viewModel.contactInfoUseCase.loadContactChannel(p1.userId)
                    .observeOn(AppSchedulers.mainThread())
                    .doOnSubscribe(SwitchConsumer(12, ReloadProfileAction(viewModel))),
                IndexedRunnable(11, viewModel)
            )
                .subscribe(
                    UnblockRunnable(p1.userId, 1, viewModel),
                    IndexedConsumer(5, ProfileExceptionCallback(viewModel))
                )
                .addToViewModelComposite(viewModel)
        } else activity.showNoConnectDialog()
    }
}
