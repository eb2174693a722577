/*
 * Ignores its c_2 argument and only calls showLoading on the view model.
 */
package app.shop.myvoucher

import app.base.BaseViewModel
import gv.c_2

class RedeemResultConsumer(private val viewModel: RedeemViewModel) : ((c_2) -> Unit) {
    override fun invoke(p1: c_2) {
        val onSuccess = viewModel
        onSuccess.showLoading()
    }
}
