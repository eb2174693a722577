/*
 * Waits half a second on the caller's coroutine, then claims the voucher for the current user,
 * using the extra's id and amount. Completion posts true through GalmeRelRetryAction, and errors
 * post false through GalmeRelErrorObserver. The subscription joins the view model's composite.
 */
package galmerel

import app.action.addToViewModelComposite
import io.reactivex.android.schedulers.AndroidSchedulers
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import kotlinx.coroutines.delay

/** Waits briefly, then starts the voucher redeem call. */
class GalmeRelCountdownCoroutine(
    private val activity: GalmeRelActivity,
    private val extra: ExtraRedeem,
) {
    suspend fun execute() {
        // delay suspends rather than blocks, so if the launching scope is cancelled during this
        // pause, no claim is ever sent.
        delay(500L)

        val redeemProgress = activity.viewModel
        val voucherId = extra.detail.id
        val voucherUseCase = redeemProgress.voucherUseCase
        val userId = voucherUseCase.userRepository.getUserId()

        // Loading is shown through GalmeRelVoucherObserver and hidden through hideLoading; the
        // outcome lands in mutableRedeemResult.
        voucherUseCase.voucherRepository
            .claimVoucher(userId, voucherId, extra.amount)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(GalmeRelVoucherObserver(redeemProgress))
            .doFinally { redeemProgress.hideLoading() }
            .subscribe(GalmeRelRetryAction(redeemProgress), GalmeRelErrorObserver(redeemProgress))
            .addToViewModelComposite(redeemProgress)
    }
}
