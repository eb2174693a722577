package app.voucher

import w3.n2_2

class VoucherStateObserver(private val viewModel: VoucherViewModel) :
    (n2_2<VoucherListItem>) -> Unit {
    /**
     * Hands each value to resultLiveData; this observer keeps no state.
     */
    override fun invoke(p1: n2_2<VoucherListItem>) {
        viewModel.resultLiveData.postValue(p1)
    }
}
