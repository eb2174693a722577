/*
 * On a failed voucher load, passes the error to the view model and records it in Crashlytics;
 * claimed is left unchanged.
 */
package app.galbemex

import com.google.firebase.crashlytics.FirebaseCrashlytics

class PrizeErrorLogger(
  private val viewModel: GalbeMexViewModel
) : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    viewModel.apply {
      handleThrowable(it)

      FirebaseCrashlytics.getInstance().recordException(it)
    }
  }
}
