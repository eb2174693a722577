/*
 * Handles a tap on the claim button by asking the voucher repository to use the shown voucher for
 * the current user. Loading shows while the call runs and hides when it ends either way. The
 * outcome goes to ClaimErrorHandler or ClaimSuccessHandler, which set claimed.
 */
package app.galbemex

import android.view.View
import app.action.addToViewModelComposite
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class ClaimClickHandler(
  private val activity: BelreVoDetailActivity
) : (View) -> Unit {

  override fun invoke(it: View) {
    activity.viewModel.apply {
      activity.voucher.voucherOrderDetailId
        .let { voucherOrderDetailId ->
          voucherUseCase.voucherRepository
            .useMyVoucher(voucherUseCase.userRepository.getUserId(), voucherOrderDetailId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ReloadOnUpdate(this))
            .doFinally { hideLoading() }
            .subscribeBy(ClaimErrorHandler(this), ClaimSuccessHandler(this))
            .addToViewModelComposite(this)
        }
    }

    // This runs right after subscribing, so it counts every tap before any result is delivered.
    activity.service.eventTracker.trackEvent("Sid9Wallet_GalbeMex_clickClaimPrize")
  }
}
