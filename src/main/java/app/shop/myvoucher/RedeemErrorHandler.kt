/*
 * Passes an error to the view model's handleThrowable and then records it in Firebase Crashlytics;
 * unlike RedeemFailureHandler, it leaves isLoading unchanged.
 */
package app.shop.myvoucher

import com.google.firebase.crashlytics.FirebaseCrashlytics

class RedeemErrorHandler(private val viewModel: RedeemViewModel) : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        val onError = viewModel
        val throwable = p1
        onError.handleThrowable(throwable)
        val instance = FirebaseCrashlytics.getInstance()
        instance.recordException(throwable)
    }
}
