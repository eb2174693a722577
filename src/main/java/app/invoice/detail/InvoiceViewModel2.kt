package app.invoice.detail

import app.action.addToViewModelComposite
import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.base.IndexedRunnable
import callbacks.IndexedCallback
import fv.a_2
import app.lifestyle.detail.FunctionConsumer
import app.model.InvoiceDetail
import mv.e_2
import app.chat2.InvoiceDetailUseCase

class InvoiceViewModel2(
    val invoiceUseCase: InvoiceDetailUseCase
) : BaseViewModel() {

    /**
     * Set from whether the last received list was non-empty; while it is true, a failed fetch
     * leaves the error flag alone.
     */
    var hasLoadedData: Boolean = false

    val mutableInvoices: b0_2<InvoiceDetail> = b0_2()

    /**
     * invoices is the same object as mutableInvoices, not a copy.
     */
    val invoices: b0_2<InvoiceDetail> = mutableInvoices

    val mutableLoading: b0_2<Boolean> = b0_2()

    val loading: b0_2<Boolean> = mutableLoading

    val mutableError: b0_2<Boolean> = b0_2()

    val error: b0_2<Boolean> = mutableError

    fun fetchInvoice(orderId: String, invoiceId: String) {
        // Loading is raised and error cleared before the request is built, so a stale error does
        // not stay up during a retry.
        mutableLoading.postValue(true)
        mutableError.postValue(false)
        val rx = invoiceUseCase.loadInvoiceDetail(orderId, invoiceId)
            .k(a_2.a())
        val source = e_2(rx, IndexedRunnable(14, this))
        val disposable = source.m(
            IndexedCallback(11, this),
            FunctionConsumer(24, this::handleFetchInvoiceError)
        )
        addToViewModelComposite(disposable, this)
    }

    private fun handleFetchInvoiceError(e: Throwable) {
        // The error flag is raised only when no data has been shown yet.
        if (!hasLoadedData) {
            mutableError.postValue(true)
        }
        this.handleThrowable(e, false)
    }
}
