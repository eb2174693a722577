/*
 * Same behavior as RedeemResultConsumer: it discards its argument and calls the view model's
 * showLoading.
 */
package app.shop.myvoucher

import app.base.BaseViewModel
import gv.c_2

class RedeemResultObserver(private val viewModel: RedeemViewModel) : ((c_2) -> Unit) {
    override fun invoke(p1: c_2) {
        val onSuccess = viewModel
        onSuccess.showLoading()
    }
}
