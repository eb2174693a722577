package app.prize

import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.adapter.MapperAdapter
import app.adapter.RequestAction
import app.base.BaseViewModel
import app.blockedlist.ActionConsumer
import app.callback.CallbackAdapter
import app.callback.CallbackDispatcher
import app.callback.DispatchListener
import app.chat2.AdsPipelineFactory
import app.chat2.FileTransferUseCase
import app.chat2.InvoiceDetailUseCase
import app.chat2.ListRefSetter
import app.chat2.MappingFunction
import app.chat2.MappingFunctionAdapter
import app.chat2.MonthlyCountMapper
import app.chat2.MonthlyLoader
import app.chat2.NetworkUserCheck
import app.chat2.SwitchMappingAdapter
import app.consumer.ConsumerAdapter
import app.lifestyle.detail.FunctionAdapter
import app.mapper.DispatchCallable
import app.model.HistoryInvoice
import app.model.InvoicePrizes
import app.model.PendingInvoice
import app.paging.PagingRequestHelper
import app.task.CallableTask
import ads.Ad
import java.time.YearMonth
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * Loads receipt history page by page through requestSubject and exposes results, prizes, month and
 * banner as LiveData.
 */
class ReceiptListViewModel(
    val invoiceUseCase: InvoiceDetailUseCase,
    val imageUseCase: FileTransferUseCase,
    val adsUseCase: AdsPipelineFactory
) : BaseViewModel() {
    val resultLiveData = MutableLiveData<w3.n2_2<HistoryInvoice>>()
    /**
     * Each public name is the same MutableLiveData object as its field, not a read-only view.
     */
    val result = resultLiveData
    val invoiceListLiveData = MutableLiveData<List<PendingInvoice>>()
    val invoiceList = invoiceListLiveData
    val monthLiveData = MutableLiveData<YearMonth>()
    val month = monthLiveData
    val prizeListLiveData = MutableLiveData<List<InvoicePrizes>>()
    val prizeList = prizeListLiveData
    val bannerLiveData = MutableLiveData<Ad>()
    /**
     * initialLoad stays true until the first successful request. page starts at 1 and is advanced
     * only by RequestSuccessHandler.
     */
    var initialLoad = true
    var hasNextPage = true
    var page = 1

    init {
        Executors.newSingleThreadExecutor()
    }

    var pager = PagingRequestHelper()
    /**
     * Built during construction, so the paging pipeline is live as soon as the view model exists.
     */
    var requestSubject: cw.b_2<ReceiptPagingRequest> = createRequestSubject()
    val disposables6 = gv.b_2()
    /**
     * Each direction goes through runIfNotRunning. A second INITIAL, AFTER or BEFORE request is
     * dropped while one of the same type is still running.
     */
    val pagingCallback = object : w3.n2_2.a_2<HistoryInvoice>() {
        override fun c() {
            pager.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL, CallbackDispatcher(27, this@ReceiptListViewModel))
        }

        override fun a(itemAtEnd: HistoryInvoice) {
            pager.runIfNotRunning(PagingRequestHelper.RequestType.AFTER, DispatchListener(22, this@ReceiptListViewModel))
        }

        override fun b(itemAtFront: HistoryInvoice) {
            pager.runIfNotRunning(PagingRequestHelper.RequestType.BEFORE, CallbackAdapter(24))
        }
    }

    override fun onCleared() {
        // Disposed before super.onCleared, so no subscription outlives the view model.
        disposables6.d()
        super.onCleared()
    }

    fun createRequestSubject(): cw.b_2<ReceiptPagingRequest> {
        val subject = cw.b_2<ReceiptPagingRequest>()
        val flowable = subject.q(dv.a_2.BUFFER)
        // page and initialLoad are read when each request is mapped, not when the subject is
        // created. Because success increments page, the next request uses the next page.
        val mapper = { param: ReceiptPagingRequest ->
            val invoiceUseCase = invoiceUseCase
            val pageNumber = page
            val isInitialLoadRequest = initialLoad
            val yearMonth = param.transactionYM
            val invoiceListRef = Ref.ObjectRef<List<HistoryInvoice?>?>()
            invoiceListRef.element = emptyList()
            rv.g_2(
                rv.h_2(
                    rv.j_2(
                        mv.q_2(
                            rv.m_2(
                                rv.s_2(
                                    rv.l_2(
                                        rv.s_2(
                                            invoiceUseCase.systemRepository.getSystemInfo(),
                                            MappingFunctionAdapter(
                                                12,
                                                NetworkUserCheck(
                                                    invoiceUseCase
                                                )
                                            )
                                        ),
                                        FunctionAdapter(
                                            26,
                                            MonthlyCountMapper(
                                                invoiceUseCase,
                                                yearMonth,
                                                pageNumber
                                            )
                                        )
                                    ),
                                    SwitchMappingAdapter(
                                        7,
                                        ListRefSetter(invoiceListRef)
                                    )
                                ),
                                MappingFunction(
                                    19,
                                    MonthlyLoader(
                                        isInitialLoadRequest,
                                        invoiceUseCase,
                                        yearMonth
                                    )
                                )
                            ).d(mv.c_2(DispatchCallable(invoiceUseCase, invoiceListRef, 5))),
                            CallableTask(
                                5,
                                invoiceListRef
                            ),
                            null
                        ),
                        ConsumerAdapter(26, RequestSuccessHandler(this@ReceiptListViewModel, param))
                    ),
                    ActionConsumer(20, RequestErrorHandler(param))
                ),
                RequestAction(this@ReceiptListViewModel, 2, param)
            )
        }
        val mapperFunction = MapperAdapter(20, mapper)
        jv.b_2.b(2, "prefetch")
        aw.d_2.k(pv.c_2(flowable, mapperFunction, wv.d_2.IMMEDIATE), null, null, 7)
            .addToViewModelComposite(this)
        // Each ReceiptPagingRequest pushed into this subject runs the whole chain once.
        return subject
    }
}
