/*
 * When a PointVoucher is selected, fetches its detail for the current user. The detail is saved to
 * the view model on the main thread, and errors are passed to ErrorHandler.
 */
package app.shop.voucher

import app.action.addToViewModelComposite
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class VoucherSelectHandler(private val activity: ShopDetailActivity) : Lambda<Unit>(1), (PointVoucher) -> Unit {
    override fun invoke(topic: PointVoucher) {
        val viewModel = activity.mainViewModel
        val voucherId = topic.voucherId
        val voucherUseCase = viewModel.voucherUseCase
        val userId = voucherUseCase.userRepository.getUserId()
        voucherUseCase.voucherRepository.fetchVoucherDetail(userId, voucherId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(ErrorHandler(viewModel), VoucherDetailSaver(viewModel))
            .addToViewModelComposite(viewModel)

        // This is set straight away from the selection's point value, without waiting for the
        // fetch.
        activity.binding.bioText.text = NumberFormat.getInstance(Locale("id", "ID")).format(topic.point)
    }
}
