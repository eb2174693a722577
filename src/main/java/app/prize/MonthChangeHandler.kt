package app.prize

import app.action.addToViewModelComposite
import app.action.toFlowable
import fv.Schedulers
import java.time.YearMonth

internal class MonthChangeHandler(private val fragment: ReceiptHistoryFragment) : Function1<YearMonth, Unit> {
    /**
     * Every month change adds a new subscription to the view model's composite, so its lifetime
     * follows the view model.
     */
    override fun invoke(month: YearMonth) {
        val viewModel = fragment.viewModel

        viewModel.invoiceUseCase.run {
            // Pages of 10, with an initial load of 10
            invoiceRepository.fetchReceiptByDate(month)
                .toFlowable(10, 10, viewModel.pagingCallback)
                .observeOn(Schedulers.mainThread())
                .subscribe(ListStateForwarder(viewModel), ErrorToastHandler(viewModel))
                .addToViewModelComposite(viewModel)
        }
    }
}
