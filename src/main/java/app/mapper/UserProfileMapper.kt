/*
 * Copies a stored receipt row into the app's HistoryInvoice field by field, in the constructor's
 * positional order, with no value converted on the way.
 */
package app.mapper

import app.entity.EntityHistoryInvoice
import app.model.HistoryInvoice

/** A stored receipt row as the app's [HistoryInvoice]. */
object UserProfileMapper : (EntityHistoryInvoice) -> HistoryInvoice {
    override fun invoke(entity: EntityHistoryInvoice): HistoryInvoice = HistoryInvoice(
        entity.invoiceNo,
        entity.merchantArea,
        entity.merchantName,
        entity.monthlyStatus,
        entity.prizeId,
        entity.total,
        entity.transactionDate,
    )
}
