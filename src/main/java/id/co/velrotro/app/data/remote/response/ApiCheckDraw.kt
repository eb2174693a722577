/*
 * Holds the invoice prizes of a draw check and maps each one into a CheckDraw model.
 */
package id.co.velrotro.app.data.remote.response

import app.model.CheckDraw
import gh.c_2

class ApiCheckDraw(
    @c_2("invoice_prizes")
    val invoicePrizes: List<ApiInvoicePrizes>
) {
    fun toCheckDraw() = CheckDraw(
        invoicePrizes.map { it.toInvoicePrizes() }
    )
}
