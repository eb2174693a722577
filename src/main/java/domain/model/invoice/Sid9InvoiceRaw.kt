/*
 * Unparsed invoice fields, where the transaction date, tax and both totals may be null.
 */
package domain.model.invoice

public data class Sid9InvoiceRaw(
  public val code: String,
  public val invoiceNo: String,
  public val merchantName: String,
  public val merchantArea: String,
  public val transactionDate: String?,
  public val tax: String?,
  public val subTotal: String?,
  public val total: String?,
)
