package app.shop.myvoucher

import android.view.View
import app.action.addToViewModelComposite
import aw.d_2
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity

class CopyCodeClickListener(private val activity: MyVoucherDetailActivity) : ((View) -> Unit) {
    override fun invoke(p1: View) {
        val myVoucherDetailActivity = activity
        val viewModel = myVoucherDetailActivity.viewModel
        val binding = myVoucherDetailActivity.binding
        val charSequence = binding.codeInput.text
        val string = charSequence.toString()
        val systemRepository = viewModel.voucherUseCase.systemRepository
        // Copies the code field's current text; the confirmation toast runs only when this copy
        // completes.
        val c_ = systemRepository.copyToClipboard(string)
        val a = CopyToClipboardAction(viewModel)
        // Subscribes with only a completion callback; errors use the default handler
        val dispatcher = d_2.h(c_, null, a, 1)
        val disposables = viewModel
        addToViewModelComposite(dispatcher, disposables)
        val analytics23 = myVoucherDetailActivity.analytics23
        val eventTrackingManager = analytics23.eventTrackingManager
        // Tracked on every tap, straight after subscribing, so it does not depend on whether the
        // copy succeeds.
        eventTrackingManager.track("GiftShop_GiftDetail_clickCopy")
    }
}
