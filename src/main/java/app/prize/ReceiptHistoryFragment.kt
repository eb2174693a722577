/*
 * Shows a horizontal strip of months above a paged list of receipts. The month list is built once,
 * when the month adapter is injected. On view creation the strip is padded so one item can sit
 * centred, gets a centre snap helper, and scrolls to a default month. Receipt pages and month
 * changes arrive through the view model's result and month LiveData. selectMonth resets the view
 * model's paging fields and then sets monthLiveData; a row click sends an analytics event and
 * opens InvoiceHistoryDetailActivity.
 */
package app.prize

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.n
import androidx.compose.ui.platform.q
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.TrackingDispatcher
import app.base.BaseFragment
import app.binding.ListItemBinding
import app.duration.ViewMonthDuration
import app.model.HistoryInvoice
import app.snap.CenterSnapHelper
import app.snap.SnapOnScrollStateChangedListener
import app.snap.attachSnapHelperWithListener
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import month.picker.MonthAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.TimeZone
import java.time.YearMonth

class ReceiptHistoryFragment : BaseFragment() {

    internal val receiptListViewModel: ReceiptListViewModel by viewModel()

    override fun getViewModel(): ReceiptListViewModel = receiptListViewModel

    /**
     * Assigned in onCreateView; onViewCreated reads it, and reading it before assignment throws.
     */
    lateinit var binding: ListItemBinding

    val analytics: TrackingDispatcher by inject()

    /**
     * The fragment's own onItemClicked is passed as an injection parameter, so adapter row clicks
     * call back into this fragment.
     */
    internal val receiptAdapter: ReceiptHistoryAdapter by inject {
        parametersOf(::onItemClicked)
    }

    /**
     * The list starts at next month and walks back at most 25 months (1 until 26), stopping at the
     * first month before July 2020. It is then sorted ascending by year, then month. For example,
     * starting four months after July 2020, the loop adds five months and breaks on the sixth.
     */
    private val dateAdapter: MonthAdapter by inject {
        parametersOf(
            mutableSetOf<ViewMonthDuration>().also { set ->
                val calendar = Calendar.getInstance().apply {
                    add(Calendar.MONTH, 1)
                }

                for (i in 1 until 26) {
                    val currentYear = calendar.get(Calendar.YEAR)
                    // Calendar months are zero-based, the UI months start at 1
                    val currentMonth = calendar.get(Calendar.MONTH) + 1
                    val month = ViewMonthDuration(currentYear, currentMonth)
                    // no months before July 2020 are listed
                    if (currentYear < 2020 || (currentYear == 2020 && currentMonth < 7)) {
                        break
                    }
                    set.add(month)
                    // go 1 month back
                    calendar.add(Calendar.MONTH, -1)
                }

                // The set has fewer than two months only when the loop starts at or before July
                // 2020. July and August 2020 are then added.
                if (set.size < 2) {
                    set.add(ViewMonthDuration(2020, 7))
                    set.add(ViewMonthDuration(2020, 8))
                }
            }.toList()
                .sortedWith(compareBy<ViewMonthDuration>(ViewMonthDuration::year, ViewMonthDuration::month)),
            MonthSectionClickListener(this)
        )
    }

    private fun onItemClicked(item: HistoryInvoice) {
        // The value q returns for the pattern yyyyMM in UTC is sent to the detail screen together
        // with the invoice number.
        val transactionYearMonth = item.transactionDate.q("yyyyMM", TimeZone.getTimeZone("UTC"))
        analytics.eventTracker.trackEventWithProperties(
            "Sid9Wallet_Main_clickReceipt",
            mapOf("receipt_status" to 1)
        )
        val activity = requireActivity()
        val intent = Intent(activity, InvoiceHistoryDetailActivity::class.java)
        intent.putExtra("key_invoice_number", item.invoiceNo)
        intent.putExtra("key_transaction_y_m", transactionYearMonth)
        activity.startActivity(intent)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_receipt_history, container, false)
        binding = ListItemBinding.bind(view)

        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The month strip is set up only when the host is ReceiptListActivity; otherwise only the
        // receipt list below is configured.
        val transactionDateFromBundle = activity as? ReceiptListActivity
        if (transactionDateFromBundle != null) {
            val calendar = Calendar.getInstance()
            // The default month is the current one. When the activity's target invoice has
            // updateStatus 1, it comes instead from that invoice's createdAt through n().
            if (transactionDateFromBundle.targetInvoice != null && transactionDateFromBundle.targetInvoice?.updateStatus == 1) {
                val rawCreatedAt = transactionDateFromBundle.targetInvoice!!.createdAt
                calendar.time = rawCreatedAt.n()
            }

            val defaultYear = calendar.get(Calendar.YEAR)
            val defaultMonth = calendar.get(Calendar.MONTH) + 1

            val screenWidth = receiptListViewModel.imageUseCase.pageRange.first
            // Padding each side by half of pageRange.first, less half a date item's width, lets
            // the first and last items reach the centre. For example, 1080 and 200 give 440 px.
            val horizontalPadding = screenWidth / 2 - resources.getDimensionPixelSize(R.dimen.date_duration_width) / 2

            with(binding.container as RecyclerView) {
                setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
                adapter = dateAdapter

                attachSnapHelperWithListener(
                    CenterSnapHelper(),
                    SnapOnScrollStateChangedListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    SnapPositionListener(this@ReceiptHistoryFragment)
                )
            }

            // A default month missing from the list gives -1, and the strip does not scroll.
            val index = dateAdapter.data.indexOf(ViewMonthDuration(defaultYear, defaultMonth))
            if (index >= 0) {
                (binding.container as RecyclerView).smoothScrollToPosition(index)
            }
        }

        with(binding.footerView as RecyclerView) {
            adapter = receiptAdapter
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
        }

        // Both observers use viewLifecycleOwner, so they are removed when the fragment's view is
        // destroyed.
        val receiptsHandler = PagingDataObserver(this)
        receiptListViewModel.result
            .observe(viewLifecycleOwner, Observer { receiptsHandler(it) })

        val receiptsStateHandler = MonthChangeHandler(this)
        receiptListViewModel.month
            .observe(viewLifecycleOwner, Observer { receiptsStateHandler(it) })
    }

    /** Marks the month at [position] of the strip and makes it the month whose receipts show, paged again from its first page. */
    fun selectMonth(position: Int) {
        // The paging fields return to page 1 with a new PagingRequestHelper before the month
        // changes. Setting value notifies active observers at once, so they already see the reset
        // fields.
        receiptListViewModel.apply { page = 1; initialLoad = true; hasNextPage = true; pager = app.paging.PagingRequestHelper() }
        dateAdapter.selectedPosition = position
        dateAdapter.notifyDataSetChanged()
        val month = dateAdapter.data[position]
        // Setting value rather than posting it means selectMonth must run on the main thread.
        receiptListViewModel.monthLiveData.value = YearMonth.of(month.year, month.month)
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
