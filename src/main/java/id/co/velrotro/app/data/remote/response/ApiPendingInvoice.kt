/*
 * Carries one pending invoice from the server and maps it into PendingInvoice.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import gh.c_2
import app.model.PendingInvoice

class ApiPendingInvoice(
    @c_2("created_at")
    val createdAt: String,
    @c_2("invoice_no")
    val invoiceNo: String,
    @c_2("merchant_area")
    val merchantArea: String,
    @c_2("merchant_name")
    val merchantName: String,
) {
    /**
     * Only createdAt is converted, through r_2.n. The invoice number and merchant fields pass
     * through as plain strings.
     */
    fun toPendingInvoice(): PendingInvoice =
        PendingInvoice(
            r_2.n(createdAt, null, 3),
            invoiceNo,
            merchantArea,
            merchantName,
        )
}
