/*
 * Shows the user's valid vouchers in a paged list and opens a voucher's detail screen when a row
 * is clicked. When the view is created, the fragment attaches the injected adapter and a scroll
 * listener to the list. It then observes the view model's first-page, next-page and refresh
 * streams and requests the first page. A first page replaces the adapter contents through a diff,
 * and each later page is appended to the adapter's own list. The adapter's list is what the scroll
 * listener reads to ask for the page after the last loaded voucher.
 */
package app.shop.myvoucher

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.EventTrackingHolder
import app.action.setVisibleOrGone
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.VoucherListBinding
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyVoucherFragment2 : BaseFragment() {
    private val viewModel: MyVoucherViewModel by viewModel()
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Koin supplies this adapter, and its vouchers list is the fragment's only record of loaded
     * items, read by the scroll listener and the next-page observer.
     */
    private val voucherAdapter: VoucherAdapter by inject()
    private val analytics: EventTrackingHolder by inject()

    // Internals
    private lateinit var binding: VoucherListBinding
    /**
     * Checks only when scrolling settles. With 25 items the window is positions 15 to 24, so a
     * last fully visible row anywhere there asks for more. Repeat triggers are dropped by the view
     * model's hasMore flag while a request is pending.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // This returns -1 when no row is fully visible, which falls below the window and
                // loads nothing.
                val last = ((binding.emptyView as RecyclerView).layoutManager as LinearLayoutManager)
                        .findLastCompletelyVisibleItemPosition()
                // The non-empty check comes first because last() throws on an empty list.
                if (voucherAdapter.vouchers.isNotEmpty()
                        && last <= voucherAdapter.itemCount.minus(1)
                        && last >= voucherAdapter.itemCount.minus(10)
                ) {
                    // Near the end of the list: load the page after the last loaded voucher
                    loadVouchers(voucherAdapter.vouchers.last().item.voucherOrderDetailId)
                }
            }
        }
    }

    // # Lifecycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before onViewCreated and the scroll listener, since reading the lateinit
        // binding earlier throws.
        binding = VoucherListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        (binding.emptyView as RecyclerView).removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from the detail screen.
        analytics.eventTrackingManager.trackEventWithProperties(
                "GiftShop_MyGift_PageView",
                mapOf("status" to "valid")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // # Setup RecyclerView
        (binding.emptyView as RecyclerView).adapter = voucherAdapter
        (binding.emptyView as RecyclerView).addOnScrollListener(scrollListener)

        // # Observe states
        viewModel.vouchers.observe(viewLifecycleOwner) { vouchers ->
            // # Update vouchers
            voucherAdapter.submitVouchers(vouchers)
            // Exactly one of the empty text and the list is visible.
            binding.emptyText.setVisibleOrGone(vouchers.isEmpty())
            binding.emptyView.setVisibleOrGone(vouchers.isNotEmpty())
        }

        // Holds only the newest page. With 20 loaded and 10 arriving, the list grows to 30 and
        // rows 20 to 29 are reported inserted. An empty page changes nothing, and the view model
        // then stops further paging.
        viewModel.nextVouchers.observe(viewLifecycleOwner) { vouchers ->
            if (vouchers.isNotEmpty()) {
                voucherAdapter.vouchers.addAll(vouchers)
                voucherAdapter.notifyItemRangeInserted(voucherAdapter.vouchers.size - vouchers.size, vouchers.size)
            }
        }

        // Any posted value reloads from the first page, because a null index resets paging in the
        // view model.
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            // # Global refresh vouchers
            loadVouchers()
        }

        // # Initial load
        loadVouchers()
    }

    // # Internal utility methods
    private fun loadVouchers(index: Int? = null) {
        // With no attached activity no request is made. The click consumer captures this activity,
        // so the detail result (request code 1001) is delivered to the activity, not to the
        // fragment.
        activity?.also { activity ->
            viewModel.fetchMyValidVoucher(
                    index = index,
                    consumer = { item ->
                        activity.startActivityForResult(
                                Intent(activity, MyVoucherDetailActivity::class.java).apply {
                                    // The clicked MyVoucher travels under this extra key.
                                    putExtra("key_my_voucher", item)
                                },
                                1001
                        )
                    }
            )
        }
    }

    companion object {
        /** The first voucher tab. */
        const val DEFAULT_INDEX = 0
    }
}
