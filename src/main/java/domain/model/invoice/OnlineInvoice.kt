/*
 * Invoice subtype with merchant details, amounts stored as strings, a time zone and a nullable
 * date.
 */
package domain.model.invoice

import java.util.Date

public data class OnlineInvoice(
  override val invoiceNo: String,
  val merchantArea: String,
  val merchantName: String,
  val subTotal: String,
  val tax: String,
  val timeZone: String,
  val total: String,
  val transactionDate: Date?,
) : Invoice(invoiceNo)
