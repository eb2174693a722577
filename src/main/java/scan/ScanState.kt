/*
 * Screen states held in ScanViewModel.scanState; Idle and ScanAnimating carry no data, the others
 * carry what should be shown.
 */
package scan

import app.invoice.bindresult.BindResult
import app.model.Contact
import domain.model.invoice.Invoice

sealed class ScanState{
    object Idle:ScanState()
    object ScanAnimating:ScanState()
    data class ShowInvoice(val sid9Invoice: Invoice):ScanState()
    data class BindInvoiceResult(val bindInvoiceVo: BindResult):ScanState()
    data class Error(val reason:Throwable):ScanState()
    data class SearchPhoneResult(val contact: Contact?):ScanState()
}
