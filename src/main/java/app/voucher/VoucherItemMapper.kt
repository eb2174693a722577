/*
 * Turns each paged DisplayModel into a list row, wrapping vouchers and points with their click
 * callbacks. A point also updates the view model's pointLiveData. Errors and unknown types are
 * reported to handleThrowable and then thrown, so mapping stops at that element.
 */
package app.voucher

import app.points.Point2
import app.voucher.data.Voucher
import app.voucher.data.VoucherError
import app.voucher.model.DisplayModel

class VoucherItemMapper(
    private val onVoucherClick: (Voucher) -> Unit,
    private val viewModel: VoucherViewModel,
    private val onItemClick: () -> Unit,
    private val onPointClick: () -> Unit,
) : (DisplayModel) -> VoucherListItem {
    override fun invoke(p1: DisplayModel): VoucherListItem = when (p1) {
        is Voucher -> {
            VoucherListItem.VoVoucher(p1, onVoucherClick)
        }

        is Point2 -> {
            // postValue lets this update come from a thread other than the main one.
            viewModel.pointLiveData.postValue(p1)
            VoucherListItem.VoHeader(p1, onItemClick, onPointClick)
        }

        is VoucherError -> {
            viewModel.handleThrowable(p1.throwable)
            throw p1.throwable
        }

        else -> {
            val error = Exception("can not identify model type")
            viewModel.handleThrowable(error)
            throw error
        }
    }
}
