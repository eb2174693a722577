/*
 * Immutable pending invoice with its creation Date, invoice number, and merchant name and area.
 */
package app.model

import java.util.Date

data class PendingInvoice (
    val createdAt: Date,
    val invoiceNo: String,
    val merchantArea: String,
    val merchantName: String
)
