/*
 * Carries an invoice-binding record under its JSON keys and copies it field for field into the
 * domain BindInvoiceRequest2, converting no value.
 */
package id.co.velrotro.app.data.remote.response.invoice

import domain.model.invoice.BindInvoiceRequest2
import json.JsonKey

class ApiBindInvoice(
    @JsonKey("invoice_no")
    val invoiceNo: String,

    @JsonKey("user_id")
    val userId: Int,

    @JsonKey("transaction_ym")
    val transactionYm: String,

    @JsonKey("created_at")
    val createdAt: String,

    @JsonKey("update_status")
    val updateStatus: Int,
) {
    /**
     * Each property goes unchanged to the argument of the same name.
     */
    fun toBindInvoice(): BindInvoiceRequest2 {
        return BindInvoiceRequest2(
            invoiceNo = invoiceNo,
            userId = userId,
            transactionYm = transactionYm,
            createdAt = createdAt,
            updateStatus = updateStatus
        )
    }
}
