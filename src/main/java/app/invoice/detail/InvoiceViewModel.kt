/*
 * Holds the invoice detail screen's state as live data: the current invoice, the loading and error
 * flags, and the prize details. Each value is exposed read-only beside its mutable source.
 * loadInvoice turns loading on, clears any error, starts a refresh through the use case, and turns
 * loading off when the refresh ends either way. The invoice value itself is posted by observers
 * such as InvoiceListLoadObserver, and the hasInvoices flag that observer sets decides whether a
 * failed refresh shows the error state.
 */
package app.invoice.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.InvoiceDetailUseCase
import app.model.InvoiceDetail
import app.model.InvoiceGalbeMex
import io.reactivex.android.schedulers.AndroidSchedulers

class InvoiceViewModel(val invoiceUseCase: InvoiceDetailUseCase) : BaseViewModel() {

    /**
     * Stays false until a non-empty invoice list arrives; onError reads it to keep an already
     * shown invoice on screen.
     */
    var hasInvoices: Boolean = false

    val mutableInvoice = MutableLiveData<InvoiceDetail>()
    val invoice: LiveData<InvoiceDetail> = mutableInvoice

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError

    val mutableInvoiceList = MutableLiveData<List<InvoiceGalbeMex>>()
    val invoiceList: LiveData<List<InvoiceGalbeMex>> = mutableInvoiceList

    fun loadInvoice(invoiceNumber: String, transactionYearMonth: String) {
        mutableLoading.postValue(true)
        mutableError.postValue(false)
        val onError: (Throwable) -> Unit = { throwable ->
            // Only show the error state when nothing has been loaded yet
            if (!hasInvoices) {
                mutableError.postValue(true)
            }
            handleThrowable(throwable, false)
        }
        // The invoice itself arrives through the stored-invoice flowable; this call only refreshes it.
        invoiceUseCase.loadInvoiceDetail(invoiceNumber, transactionYearMonth)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mutableLoading.postValue(false) }
            .subscribe({ mutableError.postValue(false) }, onError)
            .addToViewModelComposite(this)
    }

}
