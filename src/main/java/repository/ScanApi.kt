package repository

import domain.model.invoice.BindInvoiceRequest2
import io.reactivex.Single

/** The scanned-invoice requests: binding an invoice to a user. */
interface ScanApi {
    /** Fails with BindDuplicateInvoiceException when the invoice is already bound. */
    fun bindInvoice(userId: Int, invoiceNo: String): Single<BindInvoiceRequest2>
}
