/*
 * Hands each invoice detail to saveInvoice and returns that call's result.
 */
package app.chat2

import app.model.InvoiceDetail

class ItemForwarder(private val owner: InvoiceDetailUseCase) : (InvoiceDetail) -> Any {
    override fun invoke(it: InvoiceDetail) = owner.invoiceRepository.saveInvoice(it)
}
