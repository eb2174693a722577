/*
 * Maps one prize notice, read by JSON key, to InvoiceGalbeMex, converting two date fields through
 * r_2.n.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.model.InvoiceGalbeMex

class ApiInvoiceGalbeMex(
    @JsonKey("award_address") val awardAddress: String,
    @JsonKey("award_deadline") val awardDeadline: String,
    @JsonKey("award_phone") val awardPhone: String,
    @JsonKey("draw_type") val drawType: String,
    @JsonKey("invoice_no") val invoiceNo: String,
    @JsonKey("prize_level") val prizeLevel: String,
    @JsonKey("prize_name") val prizeName: String,
    @JsonKey("transaction_ym") val transactionYM: String
) {

    /**
     * award_deadline goes through r_2.n with a null pattern and 3, while transaction_ym uses the
     * pattern yyyyMM, a four-digit year then a two-digit month, with 2.
     */
    fun toInvoiceGalbeMex() = InvoiceGalbeMex(
        awardAddress = awardAddress,
        awardDeadline = r_2.n(awardDeadline, null, 3),
        awardPhone = awardPhone,
        drawType = drawType,
        invoiceNo = invoiceNo,
        prizeLevel = prizeLevel,
        prizeName = prizeName,
        transactionYM = r_2.n(transactionYM, "yyyyMM", 2)
    )

}
