/*
 * Called with the confirmation dialog, it asks the view model's contact use case to unblock the
 * target's user id. On success the same target goes to onUnblocked, and any error goes to
 * handleThrowable.
 */
package app.searchphone

import app.action.addToViewModelComposite
import app.base.BaseViewModel
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import app.model.ContactEntry
import app.selection.AlertDialog2
import io.reactivex.internal.operators.completable.CompletableDoFinally

/**
 * Callback konfirmasi untuk membuka blokir kontak target.
 */
class ContactActionHandler(private val activity: SearchPhoneActivity, private val target: ContactEntry.BlackListContact) : Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        val viewModel = activity.viewModel
        val unblock = viewModel.contactUseCase.unblockContact(target.userId).k(fv.a_2.a())
        val withSubscribe = unblock.i { viewModel.showLoading() }
        // CompletableDoFinally runs hideLoading after completion, error or disposal, so every
        // outcome clears loading.
        val withFinally = CompletableDoFinally(withSubscribe) { viewModel.hideLoading() }
        addToViewModelComposite(withFinally.m({
            viewModel.onUnblocked(target)
        }, { error ->
            viewModel.handleThrowable(error)
        }), viewModel)
    }
}
