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
import app.voucher.data.VoucherCategoryMapper
import app.voucher.data.VoucherStatus
import com.google.android.gms.internal.measurement.z8_2
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity
import util.ListUtils

class BelreVoFragment2 : BaseFragment() {

    private val viewModel: PrizesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, PrizesViewModel::class) as PrizesViewModel
    }
    val binding: FragmentBelreVoBinding by lazy {
        FragmentBelreVoBinding.inflate(layoutInflater)

    }

    val adapter: VoucherAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, VoucherAdapter::class, null) as VoucherAdapter
    }
    private val analytics: TrackingNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, TrackingNotifier::class, null) as TrackingNotifier
    }

    /**
     * When scrolling stops near the end of the list, the next page is requested after the last
     * loaded voucherOrderDetailId.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == SCROLL_STATE_IDLE) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val visibleRowPositions = layoutManager.S0()

                val list = adapter.items.toList()
                // isNotEmpty guards list.last(). The window is the last ten rows: with 30 items,
                // positions 20 to 29 trigger a load.
                if (list.isNotEmpty() && visibleRowPositions <= adapter.itemCount - 1 && visibleRowPositions >= adapter.itemCount - 10) {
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
        return binding.root
    }

    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        with(analytics) {
            with(eventTracker) {
                track("Sid9Wallet_MyPrize_PageView", mapOf("status" to "valid"))
            }
        }
    }

    override fun onDestroy() {
        // The binding lives as long as the fragment, so the listener is removed when the fragment
        // is destroyed, not when its view is.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        viewModel.validPrizes.observe(viewLifecycleOwner) {
            val items = it as List<VoBelreVo>
            adapter.setItems(items)
            binding.textNoActivity.setVisibleOrGone(items.isEmpty())
            binding.recyclerView.setVisibleOrGone(items.isNotEmpty())
        }

        viewModel.loadMore.observe(viewLifecycleOwner) {
            val items = it as List<VoBelreVo>
            if (items.isNotEmpty()) {
                val oldItem = adapter.items
                // The new rows are appended in place to the adapter's own list before the adapter
                // is notified of the added range.
                oldItem.addAll(items)
                adapter.w(ListUtils.lastIndex(oldItem), items.size)
            }
        }

        // A null id loads the first page and re-enables paging.
        loadBelreVo(null)
    }

    fun loadBelreVo(lastOrderId: Int?) {
        // Does nothing while detached from an activity. Inside this block, this is the activity,
        // which the Intent uses.
        activity?.run {
            val onClick: (MyVoucher) -> Unit = {
                startActivity(
                    Intent(this, BelreVoDetailActivity::class.java).apply {
                        putExtra("key_my_voucher", it)
                    },
                )
            }
            // Locking the view model makes checking and clearing canLoadMore one step. Clearing it
            // before the request stops repeated idle events from starting duplicate fetches.
            synchronized(viewModel) {
                // A null id starts over from the first page
                if (lastOrderId == null) {
                    viewModel.canLoadMore = true
                }
                if (!viewModel.canLoadMore) {
                    Logger2.shared.debug("fetchMyValidPrizes => Cannot load more !!!")
                } else {
                    viewModel.canLoadMore = false
                    val useCase = viewModel.voucherUseCase
                    val userId = useCase.userStore.currentUserId()
                    val statusCodes = VoucherCategoryMapper.toStatusCodes(VoucherCategory.Valid)
                    val request = useCase.api.fetchMyVoucher(userId, "0", statusCodes, lastOrderId)
                    val mapper = MyVoucherMapper(onClick)
                    val mapped = rv.s_2(request) { mapper(it) }.h(fv.a_2.a())
                    val resultHandler = BelreVoResultHandler(viewModel, lastOrderId)
                    val errorHandler = BelreVoErrorHandler(viewModel)
                    // The subscription is tied to the view model's composite, not to the view.
                    mapped.i({ resultHandler(it) }, { errorHandler(it) }).addToViewModelComposite(viewModel)
                }
            }
        }
    }

    companion object {

        /**
         * Matches RecyclerView.SCROLL_STATE_IDLE, which is 0.
         */
        const val SCROLL_STATE_IDLE = 0
    }
}

/**
 * One row in the prize list. onClick may be null.
 */
data class VoBelreVo(
    val item: MyVoucher,
    val status: VoucherStatus,
    val onClick: ((MyVoucher) -> Unit)?,
)
