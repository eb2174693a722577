/*
 * Invoice subtype that holds only the number, merchant name and area.
 */
package domain.model.invoice

public data class OfflineInvoice(
  override val invoiceNo: String,
  val merchantArea: String,
  val merchantName: String,
) : Invoice(invoiceNo)
