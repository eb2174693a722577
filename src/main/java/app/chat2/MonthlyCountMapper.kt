/*
 * Maps a user to the owner's fetchMonthlyInvoices call for that user's id, with the month and
 * limit fixed at construction.
 */
package app.chat2

import app.model.User
import java.time.YearMonth

internal class MonthlyCountMapper(
    private val owner: InvoiceDetailUseCase,
    private val month: YearMonth,
    private val limit: Int
) : (User) -> Any? {
    override fun invoke(user: User): Any? {
        return owner.invoiceRepository.fetchMonthlyInvoices(user.id, month, limit)
    }
}
