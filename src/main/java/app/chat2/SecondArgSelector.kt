package app.chat2

import app.model.InvoiceDetail

class SecondArgSelector: hv.b_2<String, InvoiceDetail, InvoiceDetail> {
    override fun apply(invoiceId: String, value: InvoiceDetail): InvoiceDetail {
        return value
    }
}
