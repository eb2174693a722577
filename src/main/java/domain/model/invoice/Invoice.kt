/*
 * Sealed, serializable base class that gives every invoice subtype an invoice number.
 */
package domain.model.invoice

import java.io.Serializable

public sealed class Invoice(
  public open val invoiceNo: String,
) : Serializable
