package domain.model.invoice

import java.util.Date

/**
 * Amounts stay strings, and transactionDate may be null.
 */
public data class OnlineInvoice(
  override val invoiceNo: String,
  private val merchantArea: String,
  private val merchantName: String,
  private val subTotal: String,
  private val tax: String,
  private val timeZone: String,
  private val total: String,
  private val transactionDate: Date?,
) : Invoice(invoiceNo)
