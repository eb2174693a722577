/*
 * Stores each received VoucherDetail in the view model's LiveData, which voucherDetailData also
 * exposes; setValue requires the main thread.
 */
package app.shop.myvoucher

import app.voucher.data.VoucherDetail

class VoucherDetailObserver2(private val viewModel: RedeemViewModel) : ((VoucherDetail) -> Unit) {
    override fun invoke(p1: VoucherDetail) {
        val redeemViewModel = viewModel
        val mutableLiveData = redeemViewModel.voucherDetailLiveData
        mutableLiveData.setValue(p1)
    }
}
