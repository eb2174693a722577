/*
 * Pairs a paging-helper request callback with a transaction year-month value.
 */
package app.prize

import java.time.YearMonth
import app.paging.PagingRequestHelper

data class ReceiptPagingRequest(val callback: PagingRequestHelper.Request.Callback, val transactionYM: YearMonth)
