/*
 * Four outcome states of an invoice bind, Serializable so BindResultBottomSheet.Args can write one
 * into a Parcel.
 */
package app.invoice.bindresult

import domain.model.invoice.BindInvoiceRequest2
import java.io.Serializable

sealed class BindResult : Serializable {
    object Loading : BindResult()
    object Error : BindResult()
    data class Success(val bo: BindInvoiceRequest2) : BindResult()
    object AlreadyRedeemed : BindResult()
}
