/*
 * Converts a list of stored pending invoice entities into PendingInvoice models, copying creation
 * time, invoice number, merchant area and merchant name.
 */
package app.mapper

import app.entity.EntityPendingInvoice as PendingInvoice2
import app.model.PendingInvoice

object ContactMapper2 : (Any) -> Any {
    override fun invoke(messageArchives: Any): Any {
        val entities = messageArchives as List<*>
        return entities.map {
            val local = it as PendingInvoice2
            PendingInvoice(local.createdAt, local.invoiceNo, local.merchantArea, local.merchantName)
        }
    }
}
