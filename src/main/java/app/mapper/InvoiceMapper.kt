package app.mapper

import id.co.velrotro.app.data.remote.response.invoice.ApiBindInvoice

/** Maps the server's answer to binding an invoice to the domain's bound invoice. */
object InvoiceMapper : (Any) -> Any {
    /** The mapper as FunctionAdapter takes it. */
    val instance: (Any) -> Any get() = this

    override fun invoke(response: Any): Any = (response as ApiBindInvoice).toBindInvoice()
}
