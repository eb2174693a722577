/*
 * Adapts a plain callback into a LiveData Observer. Every value LiveData emits, including null, is
 * passed to the callback unchanged. The index picks a branch, but all branches end the same way,
 * by calling the callback with the value.
 */
package app.prize

import androidx.lifecycle.Observer
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity
import id.co.velrotro.app.page.searchcontact.db.SearchContactActivity
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.page.username.ChangeUsernameActivity
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import app.shop.voucher.RedeemSelectSheet
import app.shop.myvoucher.MyVoucherFragment
import sid9.MySid9Fragment

/**
 * The index is fixed at construction, and the same observer always takes the same branch.
 */
class ResultObserver(val index: Int, val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Each of the sixteen numbered branches, checked one by one, reads a constant and then
        // calls the callback with the value.
        when (index) {
            0 -> {
                ReceiptListActivity.DEFAULT_TAB
                callback(t)
            }
            1 -> {
                ReceiveSharedActivity.DEFAULT_INDEX
                callback(t)
            }
            2 -> {
                RegisterPhoneActivity.INITIAL_VALUE
                callback(t)
            }
            3 -> {
                ReportActivity.NO_FLAGS
                callback(t)
            }
            4 -> {
                SearchChatDetailActivity.DEFAULT_VALUE
                callback(t)
            }
            5 -> {
                SearchContactActivity.defaultValue
                callback(t)
            }
            6 -> {
                SearchContactNetworkActivity.DEFAULT_VALUE
                callback(t)
            }
            7 -> {
                ShopDetailActivity.DEFAULT_VALUE
                callback(t)
            }
            8 -> {
                RedeemSelectSheet.DEFAULT_VALUE
                callback(t)
            }
            9 -> {
                ShopListActivity.DEFAULT_TAB
                callback(t)
            }
            10 -> {
                MyVoucherFragment.INITIAL_PAGE
                callback(t)
            }
            11 -> {
                GalmeRelActivity.NO_FLAGS
                callback(t)
            }
            12 -> {
                MySid9Fragment.DEFAULT_STATE
                callback(t)
            }
            13 -> {
                StickerDetailActivity.DEFAULT_INDEX
                callback(t)
            }
            // Indices 13 and 14 run identical branches.
            14 -> {
                StickerDetailActivity.DEFAULT_INDEX
                callback(t)
            }
            15 -> {
                ChangeUsernameActivity.REQUEST_CODE
                callback(t)
            }
            else -> {
                VerifyPhoneActivity.DEFAULT_INDEX
                callback(t)
            }
        }
    }
}
