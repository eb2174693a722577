/*
 * Shows one paged list of cash vouchers. onViewCreated wires the adapter, the scroll listener and
 * two LiveData observers, then calls loadPrizes(null) for the first page. loadPrizes fetches a
 * page through the view model's repositories and maps it with PrizeMapper. It then posts the page
 * to either the full-list or the appended-page LiveData, and the observers apply it to
 * VoucherAdapter. The view model's hasMoreAvailablePrizes flag is shared state that blocks
 * overlapping or exhausted requests.
 */
package belrevo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.z8_2
import app.action.addToViewModelComposite
import app.action.setVisibleOrGone
import app.analytics2.TrackingNotifier
import app.base.BaseFragment
import app.base.BaseViewModel
import app.binding.FragmentBelreVoBinding
import ab.KoinGetter
import app.log.Logger2
import scheduling.SchedulerProvider
import app.voucher.data.VoucherCategory
import app.voucher.data.toPointIds

class BelreVoFragment : BaseFragment() {

    /**
     * NONE mode skips locking, so this must first be read from a single thread.
     */
    private val viewModel: PrizesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, PrizesViewModel::class) as PrizesViewModel
    }
    /**
     * Created once per fragment instance rather than per view, so onCreateView returns the same
     * root each time.
     */
    val binding: FragmentBelreVoBinding by lazy { FragmentBelreVoBinding.inflate(layoutInflater) }
    /**
     * Resolved on first use and kept; the observers and the scroll listener share this one
     * adapter.
     */
    internal val adapter: VoucherAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, VoucherAdapter::class, null) as VoucherAdapter
    }
    private val analytics: TrackingNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, TrackingNotifier::class, null) as TrackingNotifier
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        binding.list.removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analytics.eventTracker.trackEventWithProperties(
            "Sid9Wallet_MyPrize_PageView",
            mapOf("status" to "invalid"),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(scrollListener)
        // A full page replaces the rows by diff and toggles the empty text against the list; an
        // empty page shows only emptyText.
        viewModel.availablePrizes.observe(viewLifecycleOwner) { prizes ->
            adapter.setItems(prizes)
            binding.emptyText.setVisibleOrGone(prizes.isEmpty())
            binding.list.setVisibleOrGone(prizes.isNotEmpty())
        }
        viewModel.availableAppendedPrizes.observe(viewLifecycleOwner) { prizes ->
            if (prizes.isNotEmpty()) {
                // Appended pages bypass setItems; e.g. 20 rows plus 10 new gives size 30, so the
                // insert starts at 20 and covers 10.
                adapter.items += prizes
                adapter.notifyItemRangeInserted(adapter.items.size - prizes.size, prizes.size)
            }
        }
        loadPrizes(null)
    }

    // A null cursor starts from the first page; otherwise the next page is appended.
    fun loadPrizes(cursor: Int?) = synchronized(viewModel) {
        // A null cursor resets the flag, so a first-page load runs even after paging has ended.
        if (cursor == null) {
            viewModel.hasMoreAvailablePrizes = true
        }
        if (!viewModel.hasMoreAvailablePrizes) {
            Logger2.forest.info("fetchMyInvalidPrizes => Cannot load more !!!")
        } else {
            // Cleared before the request, so scroll events meanwhile log and return instead of
            // stacking requests; success then sets it to whether the page had rows, so an empty
            // page ends paging.
            viewModel.hasMoreAvailablePrizes = false
            viewModel.voucherUseCase.run {
                voucherRepository.fetchMyVoucher(
                    userRepository.getUserId(),
                    "1",
                    VoucherCategory.Cash.toPointIds(),
                    cursor,
                )
            }.map(PrizeMapper).observeOn(SchedulerProvider.ui()).subscribe(
                { prizes ->
                    viewModel.hasMoreAvailablePrizes = prizes.isNotEmpty()
                    if (cursor == null) {
                        viewModel.mutableAvailablePrizes.value = prizes
                    } else {
                        viewModel.mutableAvailableAppendedPrizes.value = prizes
                    }
                }, AvailablePrizesErrorHandler(viewModel)
            ).addToViewModelComposite(viewModel)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Loads only once scrolling stops with the last visible row among the final ten;
                // with 25 rows, positions 15 to 24 trigger it, using the last row's
                // voucherOrderDetailId as cursor.
                val position = (binding.list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val voucherAdapter = adapter
                if (voucherAdapter.items.isNotEmpty() && position <= voucherAdapter.itemCount - 1 && position >= voucherAdapter.itemCount - 10) {
                    loadPrizes(voucherAdapter.items.last().item.voucherOrderDetailId)
                }
            }
        }
    }

    companion object {
        const val FIRST_PAGE = 0
    }

}
