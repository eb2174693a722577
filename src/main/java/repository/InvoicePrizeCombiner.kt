package repository

import app.model.InvoiceGalbeMex

/**
 * The monthly and the yearly prize of an invoice, in that order. A placeholder (an invoice without
 * that prize carries an empty invoice number) is left out, so an invoice that won nothing gives an
 * empty list.
 */
object InvoicePrizeCombiner : (InvoiceGalbeMex, InvoiceGalbeMex) -> List<InvoiceGalbeMex> {
    override fun invoke(first: InvoiceGalbeMex, second: InvoiceGalbeMex): List<InvoiceGalbeMex> =
        listOf(first, second).filter { it.invoiceNo.isNotEmpty() }
}
