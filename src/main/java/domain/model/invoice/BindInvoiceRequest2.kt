package domain.model.invoice

import java.io.Serializable

/**
 * An invoice bound to the user: its number, the transaction's year and month, when it was bound
 * and the server's update status.
 */
data class BindInvoiceRequest2(
    val invoiceNo: String,
    val userId: Int,
    val transactionYm: String,
    val createdAt: String,
    val updateStatus: Int,
) : Serializable
