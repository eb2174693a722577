/*
 * Handles a failed claim: the view model handles the error, Crashlytics records it, claimed
 * becomes false and an error event is tracked.
 */
package app.galbemex

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ClaimErrorHandler(
  private val viewModel: GalbeMexViewModel
) : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    viewModel.apply {
      handleThrowable(it)

      FirebaseCrashlytics.getInstance().recordException(it)

      claimed.postValue(false)

      analytics29.eventTracker.trackEvent("Sid9Wallet_GalbeMex_ClaimPrizeError")
    }
  }
}
