/*
 * Forwards a failed voucher request's error to the view model's handleThrowable.
 */
package app.shop.myvoucher

class ShowErrorLambda(val viewModel: MyVoucherViewModel) : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
