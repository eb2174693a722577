/*
 * Copies the text of the detail screen's gift code view to the system clipboard when clicked. Once
 * the copy completes, it shows a confirmation toast through CopyToClipboardAction, and it logs a
 * click event. The clipboard write is wrapped in a Completable scheduled on the main thread, and
 * its subscription is passed to addToViewModelComposite together with the view model.
 */
package app.shop.myvoucher

import android.view.View
import app.action.addToViewModelComposite
import android.content.ClipData
import android.content.ClipboardManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity

class CopyCodeClickListener(private val activity: MyVoucherDetailActivity) : ((View) -> Unit) {
    override fun invoke(p1: View) {
        val myVoucherDetailActivity = activity
        val viewModel = myVoucherDetailActivity.viewModel
        val binding = myVoucherDetailActivity.binding
        val charSequence = binding.textGiftCode.text
        // The text is read at click time, so later changes to the view do not change what gets
        // copied.
        val string = charSequence.toString()
        val c_ = Completable.fromAction {
            val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
            // The same string is used as both the clip label and the clip content.
            clipboard.setPrimaryClip(ClipData.newPlainText(string, string))
        }.subscribeOn(AndroidSchedulers.mainThread())
        val a = CopyToClipboardAction(viewModel)
        // Subscribes with only a completion callback; errors use the default handler
        val dispatcher = c_.subscribeBy(onComplete = a)
        val disposables = viewModel
        dispatcher.addToViewModelComposite(disposables)
        val analytics23 = myVoucherDetailActivity.analytics
        val eventTrackingManager = analytics23.eventTrackingManager
        eventTrackingManager.trackEvent("GiftShop_GiftDetail_clickCopy")
    }
}
