package app.chat2

import java.time.YearMonth

class MonthlyLoader(
    val flag: Boolean,
    val owner: InvoiceDetailUseCase,
    val month: YearMonth,
) : (Unit) -> Any {
    /**
     * When flag is false, nothing is loaded and dv.b_2.complete() is returned instead.
     */
    override fun invoke(unit: Unit): Any =
        if (flag) owner.invoiceRepository.loadMonthly(month) else dv.b_2.complete()
}
