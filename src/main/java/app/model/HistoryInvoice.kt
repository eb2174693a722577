/*
 * Serializable invoice record; the total is kept as a String and the date as java.util.Date.
 */
package app.model

import java.io.Serializable
import java.util.Date

data class HistoryInvoice(
    val invoiceNo: String,
    val merchantArea: String,
    val merchantName: String,
    val monthlyStatus: Int,
    val prizeId: Int,
    val total: String,
    val transactionDate: Date,
) : Serializable
