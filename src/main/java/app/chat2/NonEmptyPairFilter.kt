/*
 * Puts t1 and t2 in that order and keeps only those whose drawType is non-empty, giving zero to
 * two items.
 */
package app.chat2

import app.model.InvoiceGalbeMex

object NonEmptyPairFilter : (InvoiceGalbeMex, InvoiceGalbeMex) -> List<InvoiceGalbeMex> {
    override fun invoke(t1: InvoiceGalbeMex, t2: InvoiceGalbeMex) =
        listOf(t1, t2)
            .filter { it.drawType.isNotEmpty() }
}
