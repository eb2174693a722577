/*
 * Runs when the claim call completes: it posts true to claimed and tracks a success event.
 */
package app.galbemex

class ClaimSuccessHandler(
  private val viewModel: GalbeMexViewModel
) : () -> Unit {

  override fun invoke() {
    viewModel.apply {
      claimed.postValue(true)

      analytics29.eventTracker.trackEvent("Sid9Wallet_GalbeMex_ClaimPrizeSuccess")
    }
  }
}
