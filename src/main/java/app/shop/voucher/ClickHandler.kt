/*
 * Runs one click action, chosen by an integer code, on a target object that is cast to the type
 * that code expects. The emitted value is ignored, so only the action code and the target decide
 * what happens. Depending on the code, a branch opens a bottom sheet, calls a list item's
 * callback, starts or closes a screen, or asks for a new SMS code.
 */
package app.shop.voucher

import app.fragment.FragmentShowHelper
import reactive.Consumer2
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import id.co.velrotro.app.page.sticker.packlist.view.DradeLorActivity
import id.co.velrotro.app.page.theme.SelectThemeActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import app.shop.myvoucher.RedeemBottomSheet
import navigation.ActivityLauncher
import app.voucher.VoucherListItem

/**
 * If the action and target don't match, the cast fails with ClassCastException when a click
 * arrives, not when the handler is built. Every code outside 0 to 7 goes to the
 * VerifyPhoneActivity branch.
 */
class ClickHandler(private val action: Int, private val target: Any?) : Consumer2<Any?> {
    override fun accept(v: Any?) {
        when (action) {
            0 -> {
                val act = target as ShopDetailActivity
                val analytics = act.analytics21.value
                analytics.eventTrackingManager.trackEvent("GiftShop_Detail_clickBuy")
                val fm = act.supportFragmentManager
                // With isCancelable set to false, back press and outside taps don't close the
                // sheet; only its own buttons can.
                FragmentShowHelper.show(fm, RedeemSelectSheet().apply {
                    isCancelable = false
                })
            }
            1 -> {
                val sheet = target as GalmeRelCheckSheet
                // If the sheet has no dialog yet, the safe call does nothing.
                sheet.dialog?.dismiss()
            }
            2 -> {
                val item = target as VoucherListItem.VoHeader
                item.onItemClick.invoke()
            }
            3 -> {
                val item = target as VoucherListItem.VoVoucher
                item.onClick.invoke(item.voucher)
            }
            4 -> {
                val act = target as MyVoucherDetailActivity
                val fm = act.supportFragmentManager
                FragmentShowHelper.show(fm, RedeemBottomSheet().apply {
                    isCancelable = false
                })
            }
            5 -> {
                val act = target as GalmeRelActivity
                act.analytics.eventTrackingManager.trackEvent("GiftShop_Order_clickBuyMore")
                ActivityLauncher.start(
                    act,
                    ShopListActivity::class.java,
                    Pair("key_refresh", true)
                )
            }
            6 -> {
                val act = target as DradeLorActivity
                act.finish()
            }
            7 -> {
                val act = target as SelectThemeActivity
                act.onBackPressed()
            }
            else -> {
                val act = target as VerifyPhoneActivity
                // A registerStatus of 0 picks the Signup event name and any other value picks
                // Login, for example Signup_VerifyPhoneNumber_clickResendSMS.
                val flow = if (act.registerStatus == 0) "Signup" else "Login"
                act.referralTracker.eventTracker.trackEvent("${flow}_VerifyPhoneNumber_clickResendSMS")
                act.binding.referralCodeInput.setText("")
                // The SMS receiver is registered before requestOtp is called, so it is already
                // listening when the new request goes out.
                act.registerSmsReceiver()
                act.mainViewModel.requestOtp()
            }
        }
    }
}
