/*
 * Holds an online invoice as parsed from JSON. Every amount, including subtotal, tax and total,
 * stays a String, and no conversion method is defined here.
 */
package id.co.velrotro.app.data.remote.response.invoice

import json.JsonKey

data class ApiOnlineInvoice(

    @JsonKey("invoice_no") val invoiceNo: String,
    @JsonKey("merchant_area") val merchantArea: String,
    @JsonKey("merchant_name") val merchantName: String,
    @JsonKey("sub_total") val subTotal: String,
    @JsonKey("tax") val tax: String,
    @JsonKey("time_zone") val timeZone: String,
    @JsonKey("total") val total: String,
    @JsonKey("transaction_date") val transactionDate: String,
)
