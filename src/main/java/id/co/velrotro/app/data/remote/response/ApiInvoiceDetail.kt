/*
 * Holds a full invoice record read by JSON key and maps it to InvoiceDetail; every field is copied
 * as is except transaction_date, which goes through r_2.n with a null pattern and 3, the same call
 * ApiHistoryInvoice makes.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.r_2
import json.JsonKey
import app.model.InvoiceDetail

/**
 * Amounts such as tax, sub_total and total arrive and stay Strings, and the property invoiceNumber
 * is bound to the JSON key invoice_no.
 */
class ApiInvoiceDetail(
    @JsonKey("file_url") val fileUrl: String,
    @JsonKey("invoice_no") val invoiceNumber: String,
    @JsonKey("lucky_draw_number") val luckyDrawNumber: String,
    @JsonKey("merchant_area") val merchantArea: String,
    @JsonKey("merchant_name") val merchantName: String,
    @JsonKey("monthly_prize_id") val monthlyPrizeId: Int,
    @JsonKey("monthly_status") val monthlyStatus: Int,
    @JsonKey("tax") val tax: String,
    @JsonKey("sub_total") val subtotal: String,
    @JsonKey("total") val total: String,
    @JsonKey("transaction_date") val transactionDate: String,
    @JsonKey("yearly_prize_id") val yearlyPrizeId: Int,
    @JsonKey("yearly_status") val yearlyStatus: Int,
    @JsonKey("time_zone") val timeZone: String
) {

    /**
     * time_zone is copied beside the converted date rather than applied to it here.
     */
    fun toInvoiceDetail() = InvoiceDetail(
        fileUrl = fileUrl,
        invoiceNumber = invoiceNumber,
        luckyDrawNumber = luckyDrawNumber,
        merchantArea = merchantArea,
        merchantName = merchantName,
        monthlyPrizeId = monthlyPrizeId,
        monthlyStatus = monthlyStatus,
        tax = tax,
        subtotal = subtotal,
        total = total,
        transactionDate = r_2.n(transactionDate, null, 3),
        yearlyPrizeId = yearlyPrizeId,
        yearlyStatus = yearlyStatus,
        timeZone = timeZone
    )

}
