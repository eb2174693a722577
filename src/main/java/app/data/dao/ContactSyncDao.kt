package app.data.dao

import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityPendingInvoice

interface ContactSyncDao {
    fun observeChannelUpdates(): Flowable<List<EntityPendingInvoice>>

    fun insertChannelUpdates(updates: ArrayList<EntityPendingInvoice>): List<Long>

    fun saveChannelUpdate(update: EntityPendingInvoice)

    fun pagedChannelUpdates(): Completable

    /**
     * Inserts the updates and saves again every one whose insert was ignored.
     */
    fun insertMissingUpdates(updates: ArrayList<EntityPendingInvoice>) {
        // Pairs results with updates by position, which assumes one id per update, in input order.
        val toInsert = ArrayList<EntityPendingInvoice>()
        var index = 0
        for (id in insertChannelUpdates(updates)) {
            // -1 marks an update whose insert added no row. Each one is saved individually after
            // all inserts have run.
            if (id == -1L) {
                toInsert.add(updates[index])
            }
            index++
        }
        for (item in toInsert) {
            saveChannelUpdate(item)
        }
    }
}
