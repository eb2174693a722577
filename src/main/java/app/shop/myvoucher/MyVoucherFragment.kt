/*
 * Shows a paged list of the user's Cash-category vouchers in the emptyView RecyclerView.
 * onViewCreated attaches the adapter and scroll listener, observes three view model streams and
 * then requests the first page. loadVouchers uses the view model's hasMore flag as a
 * one-request-at-a-time gate. It clears the flag under a lock on the view model before fetching,
 * and ApplyVouchersLambda sets it again from whether the page was non-empty. When scrolling stops
 * near the end of the list, the next page is requested with the last item's voucherOrderDetailId
 * as its cursor.
 */
package app.shop.myvoucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.EventTrackingHolder
import app.action.addToViewModelComposite
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.VoucherListBinding
import app.log.Logger2
import app.voucher.data.VoucherCategory
import app.voucher.data.toPointIds
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.gms.internal.measurement.z8_2

class MyVoucherFragment : BaseFragment() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Assigned in onCreateView and read by onViewCreated, the scroll listener and onDestroy, so
     * none of these may run before inflation.
     */
    lateinit var binding: VoucherListBinding

    /**
     * Created on first access with no locking, so that first access must come from a single
     * thread.
     */
    val viewModel: MyVoucherViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, MyVoucherViewModel::class)
    }

    /**
     * Resolved lazily from the fragment's scope; the lambdas read and mutate its vouchers list
     * directly.
     */
    val adapter by lazy<VoucherAdapter> {
        ab.KoinGetter.getScope(this).get(null, VoucherAdapter::class, null)
    }

    val analytics by lazy<EventTrackingHolder> {
        ab.KoinGetter.getScope(this).get(null, EventTrackingHolder::class, null)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VoucherListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Detaches the scroll listener added in onViewCreated before the base teardown runs.
     */
    override fun onDestroy() {
        (binding.emptyView as RecyclerView).removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning to the screen counts as another page view.
        analytics.eventTrackingManager.trackEventWithProperties(
            "GiftShop_MyGift_PageView",
            mapOf("status" to "invalid")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.emptyView as RecyclerView).adapter = adapter
        (binding.emptyView as RecyclerView).addOnScrollListener(scrollListener)

        // All three observers follow the view lifecycle: vouchers replaces the list, nextVouchers
        // appends a page, and refreshSignal restarts from the first page.
        val vouchersUpdate = VouchersUpdateLambda(this)
        viewModel.vouchers.observe(viewLifecycleOwner) { vouchersUpdate(it) }
        val appendVouchers = AppendVouchersLambda(this)
        viewModel.nextVouchers.observe(viewLifecycleOwner) { appendVouchers(it) }
        val reloadVouchers = ReloadVouchersLambda(this)
        viewModel.refreshSignal.observe(viewLifecycleOwner) { reloadVouchers(it) }
        // A null cursor resets hasMore, so this first request always goes out.
        loadVouchers(null)
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Acts only once scrolling settles, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = (binding.emptyView as RecyclerView).layoutManager as LinearLayoutManager
                val lastCompleteItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                // A snapshot copy, used only to test emptiness and read the last item.
                val vouchers = adapter.vouchers.toMutableList()
                // Fires when the last fully visible row is among the final ten; with 25 items,
                // positions 15 through 24 qualify.
                if (!vouchers.isEmpty() && lastCompleteItemPosition <= adapter.itemCount - 1 && lastCompleteItemPosition >= (adapter.itemCount - 10)) {
                    loadVouchers(vouchers[vouchers.size - 1].item.voucherOrderDetailId)
                }
            }
        }
    }

    /**
     * A null start fetches the first page; otherwise start is passed through to fetchMyVoucher as
     * the cursor.
     */
    fun loadVouchers(start: Int?) {
        val voucherViewModel = viewModel
        // Locking the view model makes the check-and-clear of hasMore atomic for callers that lock
        // the same object.
        synchronized(voucherViewModel) {
            // A null start restarts paging; otherwise the next page is only requested while more are available.
            if (start == null) {
                voucherViewModel.hasMore = true
            }
            if (!voucherViewModel.hasMore) {
                Logger2.debug("fetchMyInvalidVoucher => Cannot load more !!!")
            } else {
                // Cleared before the request, so later scroll triggers are refused until
                // ApplyVouchersLambda sets the flag from the result.
                voucherViewModel.hasMore = false
                val repository = voucherViewModel.voucherUseCase
                val userId = repository.userRepository.getUserId()
                val categories: List<Int> = VoucherCategory.Cash.toPointIds()
                val request = repository.voucherRepository.fetchMyVoucher(userId, "1", categories, start)
                // Given start, so a null start posts to the first-page holder and a cursor posts
                // to the next-page holder.
                val applyVouchers = ApplyVouchersLambda(voucherViewModel, start)
                val showError = ShowErrorLambda(voucherViewModel)
                // Mapping runs before observeOn, while the results and any error are delivered on
                // the main thread.
                request.map { MapToItemsLambda(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ applyVouchers(it) }, { showError(it) })
                    .addToViewModelComposite(voucherViewModel)
            }
        }
    }
}
