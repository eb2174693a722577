/*
 * Passes the whole list unchanged to saveInvoices and returns that call's result.
 */
package app.chat2

class DelegateListCall(private val owner: InvoiceDetailUseCase) : Function1<List<Any?>, Any?> {
    override fun invoke(data: kotlin.collections.List<kotlin.Any?>): kotlin.Any?{
        return owner.invoiceRepository.saveInvoices(data)
    }
}
