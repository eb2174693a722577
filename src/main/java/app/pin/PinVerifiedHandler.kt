/*
 * Forwards every call to PinViewModel.showLoading and never reads its argument.
 */
package app.pin

import app.base.BaseViewModel
import gv.c_2

/**
 * Handler untuk onSubscribe: tampilkan loading.
 */
class PinVerifiedHandler(private val viewModel: PinViewModel) : Function1<c_2, Unit> {
    override fun invoke(disposable: c_2) {
        viewModel.showLoading()
    }
}
