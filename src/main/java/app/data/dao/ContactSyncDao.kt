package app.data.dao

import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityPendingInvoice

/**
 * DAO for the pending_invoices table (PendingInvoiceDao).
 */
interface ContactSyncDao {
    /** Deletes every pending invoice. */
    fun clearCache(): Completable

    fun observePendingInvoices(): Flowable<List<EntityPendingInvoice>>

    /**
     * Inserts the invoices and writes again, as an update, every one whose insert was ignored.
     */
    fun syncContacts(updates: ArrayList<EntityPendingInvoice>) {
        // Pairs results with updates by position, which assumes one id per update, in input order.
        val toInsert = ArrayList<EntityPendingInvoice>()
        var index = 0
        for (id in insertAll(updates)) {
            // -1 marks an update whose insert added no row. Each one is saved individually after
            // all inserts have run.
            if (id == -1L) {
                toInsert.add(updates[index])
            }
            index++
        }
        for (item in toInsert) {
            deleteInvoice(item)
        }
    }

    /** Row ids of the inserted invoices, -1 for each one already stored. */
    fun insertAll(updates: ArrayList<EntityPendingInvoice>): List<Long>

    /** Updates the stored row of [update] (matched by invoice_no). */
    fun deleteInvoice(update: EntityPendingInvoice)
}
