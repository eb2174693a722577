package domain.model.invoice

/**
 * Merchant fields are private; outside code can read only invoiceNo.
 */
public data class OfflineInvoice(
  override val invoiceNo: String,
  private val merchantArea: String,
  private val merchantName: String,
) : Invoice(invoiceNo)
