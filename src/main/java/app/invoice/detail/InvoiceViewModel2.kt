/*
 * Tracks invoice, loading and error state for one invoice detail. fetchInvoice raises loading,
 * clears error, and observes the use case result on the Android main thread. doFinally lowers
 * loading after success or failure. The subscription goes into the view model's composite.
 */
package app.invoice.detail

import app.action.addToViewModelComposite
import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.InvoiceDetail
import app.chat2.InvoiceDetailUseCase

class InvoiceViewModel2(
    val invoiceUseCase: InvoiceDetailUseCase
) : BaseViewModel() {

    var hasLoadedData: Boolean = false

    val mutableInvoices: b0_2<InvoiceDetail> = b0_2()

    /**
     * Refers to the same holder as mutableInvoices, so values posted to either name appear on
     * both.
     */
    val invoices: b0_2<InvoiceDetail> = mutableInvoices

    val mutableLoading: b0_2<Boolean> = b0_2()

    val loading: b0_2<Boolean> = mutableLoading

    val mutableError: b0_2<Boolean> = b0_2()

    val error: b0_2<Boolean> = mutableError

    fun fetchInvoice(orderId: String, invoiceId: String) {
        mutableLoading.postValue(true)
        mutableError.postValue(false)
        invoiceUseCase.loadInvoiceDetail(orderId, invoiceId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mutableLoading.postValue(false) }
            .subscribe({ mutableError.postValue(false) }, this::handleFetchInvoiceError)
            .addToViewModelComposite(this)
    }

    private fun handleFetchInvoiceError(e: Throwable) {
        // After an invoice has been shown, a failed refresh leaves the error flag alone and only
        // reaches handleThrowable.
        if (!hasLoadedData) {
            mutableError.postValue(true)
        }
        this.handleThrowable(e, false)
    }
}
