/*
 * Loads the user's vouchers page by page from the repository and publishes them as LiveData. A
 * null index publishes a first page to vouchers, and a cursor publishes a later page to
 * nextVouchers. hasMore is both the end-of-data flag and a guard against overlapping loads: it is
 * cleared before each request and set again only when a non-empty page arrives. Each item is
 * wrapped with the caller's click consumer, and subscriptions are added to the view model's
 * composite.
 */
package app.shop.myvoucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.RepositoryBundle2
import app.points.MyVoucher
import app.voucher.data.VoucherCategory
import app.voucher.data.toPointIds
import io.reactivex.android.schedulers.AndroidSchedulers
import app.voucher.data.VoucherStatus

class MyVoucherViewModel(val voucherUseCase: RepositoryBundle2) : BaseViewModel() {
    // # States
    internal val mutableVouchers: MutableLiveData<List<VoMyVoucher>> = MutableLiveData()
    val vouchers: LiveData<List<VoMyVoucher>> = mutableVouchers

    // # 続き
    internal val mutableNextVouchers: MutableLiveData<List<VoMyVoucher>> = MutableLiveData()
    /**
     * Carries only the latest page, not the accumulated list.
     */
    val nextVouchers: LiveData<List<VoMyVoucher>> = mutableNextVouchers

    private val mutableEmptyState: MutableLiveData<List<VoMyVoucher>> = MutableLiveData()
    val emptyState: LiveData<List<VoMyVoucher>> = mutableEmptyState

    private val mutableError: MutableLiveData<List<VoMyVoucher>> = MutableLiveData()
    val error: LiveData<List<VoMyVoucher>> = mutableError

    // # Essential bounds
    internal var hasMore = true
    internal var canRefresh = true

    /**
     * Public and mutable, so any holder can post to it; the fragment reloads on each value.
     */
    val refreshSignal = MutableLiveData<Boolean>()

    /**
     * The lock makes the check-and-clear of hasMore atomic per call; the subscribe callback later
     * runs on the main thread outside it.
     */
    @Synchronized
    fun fetchMyValidVoucher(index: Int?, consumer: (MyVoucher) -> Unit) {
        // A null index starts over from the first page
        if (index == null) {
            // A first-page request always proceeds, even while a later page is pending.
            hasMore = true
        }
        // No request is made while a page is pending or after an empty page came back.
        if (!hasMore) {
            g50.a_2.a.j("fetchMyValidVoucher => Cannot load more !!!")
        } else {
            // Cleared before the request so a second call during it is skipped.
            hasMore = false
            val userId = voucherUseCase.userRepository.getUserId()
            val statuses = VoucherCategory.Points.toPointIds()
            // index is passed as the paging cursor; the fragment passes the last loaded voucher's
            // voucherOrderDetailId.
            val request = voucherUseCase.voucherRepository.fetchMyVoucher(userId, "0", statuses, index)
            // Every item gets Inactive status, which the adapter draws with a valid-till date.
            request.map { items: List<MyVoucher> ->
                items.map { VoMyVoucher(it, VoucherStatus.Inactive, consumer) }
            }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        hasMore = result.isNotEmpty()
                        // On error, hasMore stays false, so scroll paging stops until a null-index
                        // reload.
                        if (index == null) {
                            mutableVouchers.value = result
                        } else {
                            mutableNextVouchers.value = result
                        }
                    }, { handleThrowable(it) })
                    .addToViewModelComposite(this)
        }
    }

    // # Filtered vouchers: first page and later pages, paged apart from the main list
    internal var hasMoreFiltered = true
    internal val filteredVouchers: MutableLiveData<List<VoMyVoucher>> = MutableLiveData()
    internal val nextFilteredVouchers: MutableLiveData<List<VoMyVoucher>> = MutableLiveData()
}
