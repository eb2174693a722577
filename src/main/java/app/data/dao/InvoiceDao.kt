package app.data.dao

import androidx.paging.DataSource
import app.entity.EntityHistoryInvoice
import io.reactivex.Completable
import java.util.Date

/**
 * DAO for the history_invoices table (InvoiceDaoImpl).
 */
interface InvoiceDao {
    fun insertInvoices(invoices: ArrayList<EntityHistoryInvoice>): Completable

    /** Deletes the invoices whose transaction_date lies in [from, to]. */
    fun deleteInvoicesByDateRange(from: Date?, to: Date?): Completable

    /** Pages of the invoices in [from, to], newest first. */
    fun getInvoicesByDateRange(from: Date?, to: Date?): DataSource.Factory<Int, EntityHistoryInvoice>
}
