package app.voucher

import app.log.a_2

class VoucherErrorHandler(private val viewModel: VoucherViewModel) : (Throwable) -> Unit {
    /**
     * Logs the throwable, then passes it to the view model's handleError.
     */
    override fun invoke(p1: Throwable) {
        a_2.d("listenVouchers error: $p1")
        viewModel.handleThrowable(p1)
    }
}
