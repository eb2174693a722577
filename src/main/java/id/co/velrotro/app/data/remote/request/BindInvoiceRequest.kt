/*
 * Wraps a single invoice number under the invoice_no key.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class BindInvoiceRequest(
    @c_2("invoice_no")
    val invoiceNo: String
)
