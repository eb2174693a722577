/*
 * Pages a month's receipt history on demand and holds the screen's state in LiveData. The paging
 * boundary callback asks PagingRequestHelper to run a request. requestPage pushes a request for
 * the current month into requestSubject, and the subscription built in createRequestSubject
 * fetches, stores and reports each page one at a time. The shared counters page, initialLoad and
 * hasNextPage are read by every fetch. They change only in RequestSuccessHandler, after a page has
 * been saved.
 */
package app.prize

import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.AdsPipelineFactory
import app.chat2.FileTransferUseCase
import app.chat2.InvoiceDetailUseCase
import app.model.HistoryInvoice
import app.model.InvoicePrizes
import app.model.PendingInvoice
import app.paging.PagingRequestHelper
import ads.Ad
import androidx.paging.PagedList
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.time.YearMonth
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import io.reactivex.disposables.CompositeDisposable

class ReceiptListViewModel(
    val invoiceUseCase: InvoiceDetailUseCase,
    val imageUseCase: FileTransferUseCase,
    val adsUseCase: AdsPipelineFactory
) : BaseViewModel() {
    val resultLiveData = MutableLiveData<PagedList<HistoryInvoice>>()
    /**
     * result, invoiceList, month and prizeList each refer to the same mutable object as the field
     * above them, so writes through either name are the same.
     */
    val result = resultLiveData
    val invoiceListLiveData = MutableLiveData<List<PendingInvoice>>()
    val invoiceList = invoiceListLiveData
    val monthLiveData = MutableLiveData<YearMonth>()
    val month = monthLiveData
    /**
     * InvoiceListHandler posts its list here, including a null list.
     */
    val prizeListLiveData = MutableLiveData<List<InvoicePrizes>>()
    val prizeList = prizeListLiveData
    val bannerLiveData = MutableLiveData<Ad>()
    /**
     * Stays true until the first page succeeds. While it is true, a fetched page first refreshes
     * the month's stored receipts.
     */
    var initialLoad = true
    /**
     * When this is false, end-of-list loads record success without fetching.
     */
    var hasNextPage = true
    /**
     * The page number sent to fetchInvoices. It starts at 1 and goes up only after a successful
     * fetch.
     */
    var page = 1

    init {
        Executors.newSingleThreadExecutor()
    }

    var pager = PagingRequestHelper()
    var requestSubject: PublishSubject<ReceiptPagingRequest> = createRequestSubject()
    val disposables6 = CompositeDisposable()
    /**
     * Each boundary event runs only if no request of its type is already running. The callback
     * handed to the block must get recordSuccess or recordFailure.
     */
    val pagingCallback = object : PagedList.BoundaryCallback<HistoryInvoice>() {
        // An empty list starts the first fetch as an INITIAL request.
        override fun onZeroItemsLoaded() {
            pager.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { requestPage(it) }
        }

        override fun onItemAtEndLoaded(itemAtEnd: HistoryInvoice) {
            pager.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
                // The last page had fewer than ten receipts, so there is nothing after it.
                if (hasNextPage) requestPage(it) else it.recordSuccess()
            }
        }

        // Pages only grow at the end: there is nothing before the first one.
        override fun onItemAtFrontLoaded(itemAtFront: HistoryInvoice) {
            pager.runIfNotRunning(PagingRequestHelper.RequestType.BEFORE) { it.recordSuccess() }
        }
    }

    /** Loads the next page of the shown month through [requestSubject]. */
    private fun requestPage(callback: PagingRequestHelper.Request.Callback) {
        // If no month has been chosen yet, the current month is used.
        val month = monthLiveData.value ?: YearMonth.now()
        requestSubject.onNext(ReceiptPagingRequest(callback, month))
    }

    override fun onCleared() {
        // Only disposables6 is disposed here. The request subscription was added through
        // addToViewModelComposite.
        disposables6.dispose()
        super.onCleared()
    }

    /**
     * Builds the pipeline behind requestSubject. Example: on page 1, ten receipts are saved after
     * the month is refreshed, which gives true, so page becomes 2 and hasNextPage stays true. On
     * page 2, four receipts are saved without a refresh, which gives false, so page becomes 3 and
     * later end loads stop fetching.
     */
    fun createRequestSubject(): PublishSubject<ReceiptPagingRequest> {
        val subject = PublishSubject.create<ReceiptPagingRequest>()
        // BUFFER keeps requests queued while one fetch is running.
        val flowable = subject.toFlowable(BackpressureStrategy.BUFFER)
        // The counters and the use case are read when the mapper runs for a request, not when the
        // request was sent.
        val mapper = { param: ReceiptPagingRequest ->
            val invoiceUseCase = invoiceUseCase
            val pageNumber = page
            val isInitialLoadRequest = initialLoad
            val yearMonth = param.transactionYM
            val invoiceListRef = Ref.ObjectRef<List<HistoryInvoice?>?>()
            invoiceListRef.element = emptyList()
            @Suppress("UNCHECKED_CAST")
            (invoiceUseCase.invoiceRepository.fetchInvoices(invoiceUseCase.userRepository.getUserId(), yearMonth, pageNumber) as Single<List<HistoryInvoice?>>)
                .doOnSuccess { invoiceListRef.element = it }
                // A first page replaces the month's stored receipts; later pages add to them.
                .flatMapCompletable {
                    if (isInitialLoadRequest) invoiceUseCase.invoiceRepository.refreshMonthlyInvoices(yearMonth) else Completable.complete()
                }
                .andThen(Completable.defer { invoiceUseCase.invoiceRepository.saveInvoices(invoiceListRef.element!!) })
                // A full page of ten means there may be another one.
                .toSingle { (invoiceListRef.element as List<*>).size >= 10 }
                .doOnSuccess(RequestSuccessHandler(this@ReceiptListViewModel, param))
                .doOnError(RequestErrorHandler(param))
                .onErrorReturnItem(false)
        }
        // Requests are handled strictly in order. Because failures become false through
        // onErrorReturnItem, the inner Single never fails and this subscription keeps serving
        // later requests. A failed fetch leaves page and hasNextPage unchanged, since the success
        // handler is skipped.
        flowable.concatMapSingle(mapper)
            .subscribe()
            .addToViewModelComposite(this)
        return subject
    }
}
