/*
 * Forwards an error to the view model's handleThrowable, records it in Crashlytics, then sets
 * isLoading to false, which an observing RedeemBottomSheet answers by dismissing itself.
 */
package app.shop.myvoucher

import com.google.firebase.crashlytics.FirebaseCrashlytics

class RedeemFailureHandler(private val viewModel: RedeemViewModel) : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        val onError = viewModel
        val throwable = p1
        onError.handleThrowable(throwable)
        val instance = FirebaseCrashlytics.getInstance()
        instance.recordException(throwable)
        onError.isLoading.setValue(false)
    }
}
