/*
 * Returns the invoice it receives unchanged, as a pass-through mapping step.
 */
package app.chat2

import domain.model.invoice.OnlineInvoice

object IdentityMapper :
    Function1<OnlineInvoice, OnlineInvoice> {
    override fun invoke(invoice: OnlineInvoice): OnlineInvoice {
        return invoice
    }
}
