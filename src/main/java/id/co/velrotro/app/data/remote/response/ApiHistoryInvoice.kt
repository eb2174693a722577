/*
 * Holds one invoice history row read by JSON key and converts it to a HistoryInvoice, copying
 * every field as is except transaction_date, which is passed through r_2.n with a null pattern and
 * 3.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.model.HistoryInvoice

class ApiHistoryInvoice(
    @JsonKey("invoice_no") val invoiceNo: String,
    @JsonKey("merchant_area") val merchantArea: String,
    @JsonKey("merchant_name") val merchantName: String,
    @JsonKey("monthly_status") val monthlyStatus: Int,
    @JsonKey("prize_id") val prizeId: Int,
    @JsonKey("total") val total: String,
    @JsonKey("transaction_date") val transactionDate: String
) {

    /**
     * total stays a String here; no numeric parsing happens in this mapping.
     */
    fun toInvoice() = HistoryInvoice(
        invoiceNo = invoiceNo,
        merchantArea = merchantArea,
        merchantName = merchantName,
        monthlyStatus = monthlyStatus,
        prizeId = prizeId,
        total = total,
        transactionDate = r_2.n(transactionDate, null, 3)
    )

}
