package galmerel

import app.action.addToViewModelComposite
import aw.d
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import kotlinx.coroutines.delay

/** Waits briefly, then starts the voucher redeem call. */
class GalmeRelCountdownCoroutine(
    private val activity: GalmeRelActivity,
    private val extra: ExtraRedeem,
) {
    /**
     * Must run in a coroutine; the 500 ms delay holds back the redeem request until after the
     * summary UI is filled.
     */
    suspend fun execute() {
        delay(500L)

        val redeemProgress = activity.viewModel
        val voucherId = extra.detail.id
        val voucherUseCase = redeemProgress.voucherUseCase
        val userId = voucherUseCase.userRepository.getUserId()

        // Loading is shown through GalmeRelVoucherObserver and hidden through hideLoading; the
        // outcome lands in mutableRedeemResult.
        addToViewModelComposite(
            mv.e_2(
                voucherUseCase.voucherRepository
                    .redeemVoucher(voucherId, userId, extra.amount)
                    .k(fv.a_2.a())
                    .i(GalmeRelVoucherObserver(redeemProgress)),
                { redeemProgress.hideLoading() },
            ).d(
                GalmeRelErrorObserver(redeemProgress),
                GalmeRelRetryAction(redeemProgress),
            ),
            redeemProgress,
        )
    }
}
