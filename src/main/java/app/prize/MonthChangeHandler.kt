package app.prize

import app.action.addToViewModelComposite
import androidx.lifecycle.toPublisher
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Flowable
import fv.Schedulers
import java.time.YearMonth

internal class MonthChangeHandler(private val fragment: ReceiptHistoryFragment) : Function1<YearMonth, Unit> {
    /** The shown month's receipts; the next month's list replaces it, so a late list of the old month no longer reaches the screen. */
    private var shownMonth: io.reactivex.disposables.Disposable? = null

    /**
     * Every month change adds a new subscription to the view model's composite, so its lifetime
     * follows the view model.
     */
    override fun invoke(month: YearMonth) {
        val viewModel = fragment.receiptListViewModel

        viewModel.invoiceUseCase.run {
            // Pages of 10, with an initial load of 10
            val config = PagedList.Config.Builder().setPageSize(10).setInitialLoadSizeHint(10).build()
            val receipts = LivePagedListBuilder(invoiceRepository.getMonthlyInvoices(month), config)
                .setBoundaryCallback(viewModel.pagingCallback)
                .build()
            shownMonth?.dispose()
            shownMonth = Flowable.fromPublisher(receipts.toPublisher(fragment.viewLifecycleOwner))
                .observeOn(Schedulers.mainThread())
                .subscribe(ListStateForwarder(viewModel), ErrorToastHandler(viewModel))
                .also { it.addToViewModelComposite(viewModel) }
        }
    }
}
