package app.prize

import java.time.YearMonth
import sm.PageLoader

/**
 * Pairs a page-loader callback with the year-month whose receipts it should load.
 */
data class ReceiptPagingRequest(val callback: PageLoader.Request.Callback, val transactionYM: YearMonth)
