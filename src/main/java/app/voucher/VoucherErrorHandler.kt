/*
 * Logs a Throwable at debug level, then hands it to the view model's handleThrowable.
 */
package app.voucher

import timber.log.Timber

class VoucherErrorHandler(private val viewModel: VoucherViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.d("listenVouchers error: $p1")
        viewModel.handleThrowable(p1)
    }
}
