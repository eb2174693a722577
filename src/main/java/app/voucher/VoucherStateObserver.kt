/*
 * Posts each new PagedList of voucher rows to the view model's resultLiveData.
 */
package app.voucher

import androidx.paging.PagedList

class VoucherStateObserver(private val viewModel: VoucherViewModel) :
    (PagedList<VoucherListItem>) -> Unit {
    override fun invoke(p1: PagedList<VoucherListItem>) {
        viewModel.resultLiveData.postValue(p1)
    }
}
