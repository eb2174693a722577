package app.entity

import java.util.Date

/**
 * 發票詳細
 * */
data class EntityInvoiceDetail(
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
