/*
 * Converts stored invoice-detail entities into InvoiceDetail models one to one, keeping list order
 * and copying each field unchanged.
 */
package app.mapper

import app.entity.EntityInvoiceDetail
import app.model.InvoiceDetail

/**
 * As a Function1 object it can be passed straight to a map call; an empty list yields an empty
 * list.
 */
object DraftListMapper : Function1<List<EntityInvoiceDetail>, List<InvoiceDetail>> {
    override fun invoke(data: List<EntityInvoiceDetail>): List<InvoiceDetail> {
        return data.map {
            InvoiceDetail(
                fileUrl = it.fileUrl,
                invoiceNumber = it.invoiceNumber,
                luckyDrawNumber = it.luckyDrawNumber,
                merchantArea = it.merchantArea,
                merchantName = it.merchantName,
                monthlyPrizeId = it.monthlyPrizeId,
                monthlyStatus = it.monthlyStatus,
                tax = it.tax,
                subtotal = it.subtotal,
                total = it.total,
                transactionDate = it.transactionDate,
                yearlyPrizeId = it.yearlyPrizeId,
                yearlyStatus = it.yearlyStatus,
                timeZone = it.timeZone
            )
        }
    }
}
