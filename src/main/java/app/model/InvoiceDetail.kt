/*
 * Holds an invoice record with merchant, transaction date, and monthly and yearly prize ids and
 * statuses; tax, subtotal and total stay strings.
 */
package app.model

import java.util.Date

data class InvoiceDetail(
    val fileUrl: String,
    val invoiceNumber: String,
    val luckyDrawNumber: String,
    val merchantArea: String,
    val merchantName: String,
    val monthlyPrizeId: Int,
    val monthlyStatus: Int,
    val tax: String,
    val subtotal: String,
    val total: String,
    val transactionDate: Date,
    val yearlyPrizeId: Int,
    val yearlyStatus: Int,
    val timeZone: String?
)
