/*
 * Serializable invoice binding record whose invoiceNo, userId and transactionYm are private, so
 * other code can read only createdAt and updateStatus.
 */
package domain.model.invoice

import gh.c_2
import java.io.Serializable

public data class BindInvoice(
  @field:c_2("invoice_no") private val invoiceNo: String,
  @field:c_2("user_id") private val userId: Int,
  @field:c_2("transaction_ym") private val transactionYm: String,
  @field:c_2("created_at") val createdAt: String,
  @field:c_2("update_status") val updateStatus: Int,
) : Serializable
