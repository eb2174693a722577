package app.mapper

import androidx.compose.ui.platform.r_2
import domain.model.invoice.OnlineInvoice
import id.co.velrotro.app.data.remote.response.invoice.ApiOnlineInvoice

/** An online invoice of the API as the app's [OnlineInvoice]; its date parsed as the other invoice dates are. */
object InvoiceMapper2 : (ApiOnlineInvoice) -> OnlineInvoice {
    override fun invoke(api: ApiOnlineInvoice): OnlineInvoice = OnlineInvoice(
        api.invoiceNo,
        api.merchantArea,
        api.merchantName,
        api.subTotal,
        api.tax,
        api.timeZone,
        api.total,
        r_2.n(api.transactionDate, null, 3),
    )
}
