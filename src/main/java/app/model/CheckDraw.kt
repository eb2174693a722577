/*
 * Wraps a list of InvoicePrizes values in one data class.
 */
package app.model

data class CheckDraw(
    val invoicePrizes: List<InvoicePrizes>
)
