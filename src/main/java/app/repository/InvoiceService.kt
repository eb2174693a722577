/*
 * Declares invoice operations: observing one or all invoices as Flowables, saving and clearing
 * them, refreshing and paging a month's history, and fetching details, pending lists and draw
 * checks.
 */
package app.repository

import app.model.CheckDraw
import app.model.InvoiceDetail
import java.time.YearMonth
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.Flowable

interface InvoiceService {
    fun observeInvoice(id: String): Flowable<*>

    fun observeInvoices(): Flowable<*>

    fun refreshMonthlyInvoices(month: YearMonth): mv.o_2

    fun checkDraw(id: Int): rv.w_2<CheckDraw>

    fun saveInvoices(invoices: List<*>): mv.o_2

    fun saveInvoice(invoice: InvoiceDetail): mv.o_2

    fun checkInvoices(invoiceIds: List<*>): CompletableCreate

    fun fetchInvoiceDetail(invoiceNumber: String, date: String, type: Int): rv.w_2<*>

    fun fetchInvoiceGalbeMex(invoiceNumber: String, type: Int): rv.w_2<*>

    fun fetchOnlineInvoice(invoiceNumber: String, code: String?): rv.w_2<*>

    fun fetchPendingInvoices(page: Int): rv.w_2<*>

    /**
     * Returns a paging DataSource.Factory of HistoryInvoice keyed by Int for the given month,
     * unlike fetchInvoices, which takes the page and size itself.
     */
    fun getMonthlyInvoices(month: YearMonth): androidx.paging.DataSource.Factory<Int, app.model.HistoryInvoice>

    fun clearAll(): mv.o_2

    fun fetchInvoices(page: Int, month: YearMonth, size: Int): rv.w_2<*>

    fun fetchInvoicesByIds(invoiceIds: List<*>): rv.w_2<*>
}
