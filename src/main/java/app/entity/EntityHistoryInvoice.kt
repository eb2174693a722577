package app.entity

import java.util.Date

/**
 * 發票歷史查詢
 * */
data class EntityHistoryInvoice(
    val invoiceNo: String,
    val merchantArea: String,
    val merchantName: String,
    val monthlyStatus: Int,
    val prizeId: Int,
    val total: String,
    val transactionDate: Date
)
