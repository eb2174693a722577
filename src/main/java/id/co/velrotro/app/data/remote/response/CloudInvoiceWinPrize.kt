/*
 * Holds an invoice prize push payload parsed from JSON, and as a data class it gets value equality
 * and copy().
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

data class CloudInvoiceWinPrize(
    @JsonKey("body")
    val body: String,
    @JsonKey("invoice_no")
    val invoiceNo: String,
    @JsonKey("push_type")
    val pushType: String,
    @JsonKey("title")
    val title: String,
    @JsonKey("transaction_ym")
    val transactionYm: String,
    @JsonKey("uuid")
    val uuid: String,
)
