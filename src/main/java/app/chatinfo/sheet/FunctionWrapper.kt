/*
 * Adapts one Kotlin function to three callback interfaces: a LiveData Observer, an RxJava Function
 * returning a SingleSource, and a Filter. Each interface method passes its argument straight to
 * the wrapped function and casts the result where the interface needs a return value. The flag
 * selects a branch in onChanged and in apply, but every branch ends in the same function call. As
 * a result, the outcome is the same for any flag value, and callers can pass any number.
 */
package app.chatinfo.sheet

import androidx.lifecycle.Observer
import io.reactivex.SingleSource
import io.reactivex.functions.Function as Consumer3
import rxfunctions.Filter
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.searchchat.SearchChatActivity
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import id.co.velrotro.app.page.welcome.WelcomeActivity
import app.shop.voucher.RedeemSelectSheet
import app.shop.myvoucher.MyVoucherFragment2
import app.chat.groupmember.ChannelContact

/**
 * The wrapped function must accept whatever value the chosen interface delivers, including null
 * for onChanged.
 */
class FunctionWrapper(
    val flag: Int,
    val function: Function1<Any?, Any?>,
) : Observer<Any?>, Consumer3<Any?, SingleSource<*>>, Filter<Any?> {

    /**
     * The result is cast to SingleSource, so a function returning anything else throws a
     * ClassCastException here, which propagates to the caller of apply.
     */
    override fun apply(t: Any): SingleSource<*> {
        return when (flag) {
            0 -> function(t) as SingleSource<*>
            else -> function(t) as SingleSource<*>
        }
    }

    /**
     * Called by LiveData on each change; the function's return value is discarded. Each branch
     * reads a constant into a local that does not affect the call.
     */
    override fun onChanged(value: Any?) {
        when (flag) {
            0 -> {
                val flag = UserProfileActivity.INITIAL_VALUE
                function(value)
            }

            1 -> {
                val flag = InvoiceHistoryDetailActivity.INITIAL_INDEX
                function(value)
            }

            2 -> {
                val flag = ReceiptListActivity.DEFAULT_TAB
                function(value)
            }

            3 -> {
                val flag = ReceiveSharedActivity.DEFAULT_INDEX
                function(value)
            }

            4 -> {
                val flag = RegisterPhoneActivity.INITIAL_VALUE
                function(value)
            }

            5 -> {
                function(value)
            }

            6 -> {
                val flag = ReportActivity.NO_FLAGS
                function(value)
            }

            7 -> {
                val flag = SearchChatActivity.DEFAULT_INDEX
                function(value)
            }

            8 -> {
                val flag = SearchPhoneActivity.DEFAULT_FLAG
                function(value)
            }

            9 -> {
                val flag = ShareContactActivity.NO_CHANNEL
                function(value)
            }

            10 -> {
                val flag = RedeemSelectSheet.DEFAULT_VALUE
                function(value)
            }

            11 -> {
                val flag = MyVoucherFragment2.DEFAULT_INDEX
                function(value)
            }

            12 -> {
                val flag = ChannelContact.DEFAULT_INDEX
                function(value)
            }

            13 -> {
                val flag = StickerDetailActivity.DEFAULT_INDEX
                function(value)
            }

            14 -> {
                val flag = VerifyPhoneActivity.DEFAULT_INDEX
                function(value)
            }

            else -> {
                val flag = WelcomeActivity.DEFAULT_INDEX
                function(value)
            }
        }
    }

    /**
     * The function must return a Boolean; a null or non-Boolean result throws at the cast instead
     * of yielding false.
     */
    override fun test(t: Any): Boolean {
        return function(t) as Boolean
    }
}
