/*
 * Converts each API pending invoice to the model with toPendingInvoice, keeping list order; an
 * empty list stays empty.
 */
package app.mapper

import app.model.PendingInvoice
import id.co.velrotro.app.data.remote.response.ApiPendingInvoice

object PendingInvoiceListMapper : (List<ApiPendingInvoice>) -> List<PendingInvoice> {
  override fun invoke(list: List<ApiPendingInvoice>): List<PendingInvoice> {
    return list.map {
      it.toPendingInvoice()
    }
  }
}
