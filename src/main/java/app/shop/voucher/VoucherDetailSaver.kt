/*
 * Stores a fetched voucher detail in the view model's LiveData. Setting value needs the main
 * thread, which VoucherSelectHandler provides through observeOn.
 */
package app.shop.voucher

import kotlin.jvm.internal.Lambda
import app.voucher.data.VoucherDetail

class VoucherDetailSaver(private val viewModel: GalmeRelViewModel) : Lambda<Unit>(1), (VoucherDetail) -> Unit {
    override fun invoke(voucherDetail: VoucherDetail) {
        viewModel.voucherDetailLiveData.value = voucherDetail
    }
}
