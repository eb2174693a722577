/*
 * Shows a paged list of the user's valid vouchers and loads further pages as the user scrolls.
 * loadBelreVo sends the request through the view model's use case and maps each result with
 * AvailablePrizeMapper. It then passes results to ValidPrizesUpdater and errors to
 * AvailablePrizesErrorHandler. The two LiveData observers in onViewCreated then either replace the
 * adapter's items or append to them. The view model's hasMoreValidPrizes flag is cleared before
 * every request, and a null id sets it back to true. While the flag is false, scroll-triggered
 * loads are refused.
 */
package belrevo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.addToViewModelComposite
import app.action.setVisibleOrGone
import app.analytics2.TrackingNotifier
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.FragmentBelreVoBinding
import app.log.Logger2
import app.points.MyVoucher
import app.voucher.data.VoucherCategory
import app.voucher.data.toPointIds
import io.reactivex.android.schedulers.AndroidSchedulers
import app.voucher.data.VoucherStatus
import com.google.android.gms.internal.measurement.z8_2
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity

class BelreVoFragment2 : BaseFragment() {

    /**
     * Created on first access; NONE mode uses no locking, so the first access must not race across
     * threads.
     */
    private val viewModel: PrizesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, PrizesViewModel::class) as PrizesViewModel
    }
    /**
     * Inflated once and then reused, so every call to onCreateView returns this same root view.
     */
    val binding: FragmentBelreVoBinding by lazy {
        FragmentBelreVoBinding.inflate(layoutInflater)

    }

    /**
     * Resolved once; the list and the scroll listener read this same adapter instance.
     */
    internal val adapter: VoucherAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, VoucherAdapter::class, null) as VoucherAdapter
    }
    private val analytics: TrackingNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, TrackingNotifier::class, null) as TrackingNotifier
    }

    /**
     * Asks for the next page only when scrolling stops near the end. For example, with 30 items
     * and the last visible row at 25, the test 25 <= 29 && 25 >= 20 holds and a load starts. With
     * the last visible row at 15, nothing happens.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) {
                val layoutManager = binding.list.layoutManager as LinearLayoutManager
                val visibleRowPositions = layoutManager.findLastVisibleItemPosition()

                // A copy, so last() reads a fixed snapshot of the adapter's items.
                val list = adapter.items.toList()
                if (list.isNotEmpty() && visibleRowPositions <= adapter.itemCount - 1 && visibleRowPositions >= adapter.itemCount - 10) {
                    // The last item's order detail id acts as the cursor for the next page.
                    loadBelreVo(list.last().item.voucherOrderDetailId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Both inflater and container are ignored; the view comes from the lazy binding.
        return binding.root
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        with(analytics) {
            with(eventTracker) {
                // Runs on every resume, so each return to the page logs another view event.
                trackEventWithProperties("Sid9Wallet_MyPrize_PageView", mapOf("status" to "valid"))
            }
        }
    }

    override fun onDestroy() {
        // Detaches the listener that onViewCreated added.
        binding.list.removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set before the listener, because the listener reads adapter.items and
        // itemCount.
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(scrollListener)

        // A full page replaces all items, and the empty text shows only when the list is hidden.
        viewModel.validPrizes.observe(viewLifecycleOwner) {
            val items = it
            adapter.setItems(items)
            binding.emptyText.setVisibleOrGone(items.isEmpty())
            binding.list.setVisibleOrGone(items.isNotEmpty())
        }

        // Appends in place and notifies only the new range. For example, 20 old items plus 10 new
        // ones gives size 30, so the range starts at 30 - 10 = 20 with a count of 10. Empty pages
        // change nothing.
        viewModel.validAppendedPrizes.observe(viewLifecycleOwner) {
            val items = it
            if (items.isNotEmpty()) {
                val oldItem = adapter.items
                oldItem.addAll(items)
                adapter.notifyItemRangeInserted(oldItem.size - items.size, items.size)
            }
        }

        // The first load passes null, which resets the flag and fetches from the start.
        loadBelreVo(null)
    }

    /**
     * Does nothing when the fragment has no activity. With a null lastOrderId, loading starts from
     * the first page; with an id, it continues after that order.
     */
    fun loadBelreVo(lastOrderId: Int?) {
        activity?.run {
            // Opens the detail screen with the tapped voucher under "key_my_voucher". This handler
            // goes to AvailablePrizeMapper.
            val onClick: (MyVoucher) -> Unit = {
                startActivity(
                    Intent(this, BelreVoDetailActivity::class.java).apply {
                        putExtra("key_my_voucher", it)
                    },
                )
            }
            // Locking on the view model makes the check and clear of the flag one step, so two
            // callers cannot both start a request.
            synchronized(viewModel) {
                // A null id starts over from the first page
                if (lastOrderId == null) {
                    viewModel.hasMoreValidPrizes = true
                }
                if (!viewModel.hasMoreValidPrizes) {
                    Logger2.debug("fetchMyValidPrizes => Cannot load more !!!")
                } else {
                    // Cleared before the request is sent, so another idle scroll during the fetch
                    // is refused.
                    viewModel.hasMoreValidPrizes = false
                    val useCase = viewModel.voucherUseCase
                    val userId = useCase.userRepository.getUserId()
                    val statusCodes = VoucherCategory.Points.toPointIds()
                    val request = useCase.voucherRepository.fetchMyVoucher(userId, "0", statusCodes, lastOrderId)
                    val mapper = AvailablePrizeMapper(onClick)
                    // Mapping happens before observeOn, so both handlers run on the Android main
                    // thread.
                    val mapped = request.map(mapper).observeOn(AndroidSchedulers.mainThread())
                    val resultHandler = ValidPrizesUpdater(viewModel, lastOrderId)
                    val errorHandler = AvailablePrizesErrorHandler(viewModel)
                    // The subscription is registered with the view model through
                    // addToViewModelComposite.
                    mapped.subscribe({ resultHandler(it) }, { errorHandler(it) }).addToViewModelComposite(viewModel)
                }
            }
        }
    }

    companion object {

        /**
         * Equal to RecyclerView.SCROLL_STATE_IDLE, the value reported once scrolling has stopped.
         */
        const val SCROLL_STATE_IDLE = 0
    }
}

/**
 * Pairs a voucher with its status and an optional click callback.
 */
data class VoBelreVo(
    val item: MyVoucher,
    val status: VoucherStatus,
    val onClick: ((MyVoucher) -> Unit)?,
)
