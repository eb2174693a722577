/*
 * Matches a prize only when invoiceNo, an underscore and drawType, joined as text, equal the
 * expected key exactly.
 */
package app.mapper

import app.model.InvoicePrizes

class ExpectedKeyMatcher(private val expectedKey: String) : (InvoicePrizes) -> Boolean {
    override fun invoke(prize: InvoicePrizes): Boolean =
        "${prize.invoiceNo}_${prize.drawType}" == expectedKey
}
