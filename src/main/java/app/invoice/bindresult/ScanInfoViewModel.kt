/*
 * Binds an invoice number to the current user through the scan repository and exposes the outcome
 * as a state flow. Each call starts one subscription, which is observed on the main thread and
 * kept in the view model's composite. A duplicate becomes AlreadyRedeemed, and other failures go
 * through handleThrowable.
 */
package app.invoice.bindresult

import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.UserScanDependencies
import id.co.velrotro.domain.model.exception.BindDuplicateInvoiceException
import id.co.velrotro.domain.model.exception.NoUserMeException
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class ScanInfoViewModel(private val scanUseCase: UserScanDependencies) : BaseViewModel() {

    /**
     * Starts as Loading, and new calls never reset it to Loading.
     */
    val state = MutableStateFlow<BindResult>(BindResult.Loading)

    fun bindInvoice(invoiceNo: String) {
        // Throws synchronously on the caller's thread before any request is made.
        val me = scanUseCase.userRepository.getCurrentAddress() ?: throw NoUserMeException()
        scanUseCase.scanRepository
            .bindInvoice(me.id, invoiceNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
            onError = {
                if (it is BindDuplicateInvoiceException) {
                    state.value = BindResult.AlreadyRedeemed
                } else {
                    // State becomes Error only when handleThrowable calls onApiError. Otherwise,
                    // the state is left unchanged.
                    handleThrowable(it, onApiError = object : app.base.ErrorCallback {
                        override fun onError(code: String, message: String) {
                            state.value = BindResult.Error
                        }
                    })
                }
            },
            onSuccess = {
                state.value = BindResult.Success(it)
            }
        ).addToViewModelComposite(this)
    }
}
