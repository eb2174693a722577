package app.galbemex

import androidx.compose.ui.platform.r_2
import app.action.setVisibleOrGone
import app.voucher.data.VoucherDetail
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import id.co.velrotro.app.R
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity

class GalbeMexBinder(
  private val activity: BelreVoDetailActivity
) : (VoucherDetail) -> Unit {

  /**
   * Each call overwrites every detail view with this voucher, and the two see-more toggles are
   * re-checked only after layout.
   */
  override fun invoke(voucher: VoucherDetail) {
    Glide.with(activity)
      .load(voucher.imageUrl)
      .apply(RequestOptions.placeholderOf(R.color.grey03))
      .into(activity.binding.imageVoucher)

    activity.binding.textVoucherName.text = voucher.name
    activity.binding.textValidTill.text = activity.getString(R.string.String_ValidTill).format(r_2.w(voucher.expiredDt, "dd/MM/yyyy"))
    activity.binding.textTermCondition.text = voucher.termCondition
    // The toggle is only needed once the text is laid out and turns out longer than two lines
    activity.binding.textTermCondition.post {
      activity.binding.toggleTermCondition.setVisibleOrGone(activity.binding.textTermCondition.lineCount > 2)
    }
    activity.binding.textRemark.text = voucher.remark
    // Posted for the same reason as the terms text, so lineCount reflects the new remark.
    activity.binding.textRemark.post {
      activity.binding.toggleRemark.setVisibleOrGone(activity.binding.textRemark.lineCount > 2)
    }
    // The claim button shows only for voucherType 2 and is hidden for every other type.
    activity.binding.buttonClaim.setVisibleOrGone(voucher.voucherType == 2)

    // The page-view event records the voucher type.
    activity.service.eventTracker.trackEventWithProperties("Sid9Wallet_GalbeMex_PageView", mapOf("type" to voucher.voucherType))
  }
}
