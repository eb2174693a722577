/*
 * Fills the voucher detail screen from one VoucherDetail: image, name, validity text, terms and
 * remark. It also decides whether the two see-more toggles and the action button show. It then
 * tracks a page view that carries the voucher type.
 */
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

  override fun invoke(voucher: VoucherDetail) {
    Glide.with(activity)
      .load(voucher.imageUrl)
      .apply(RequestOptions.placeholderOf(R.color.grey03))
      .into(activity.binding.image)

    activity.binding.label1.text = voucher.name
    // The expiry is passed with the pattern dd/MM/yyyy into the String_ValidTill text.
    activity.binding.label5.text = activity.getString(R.string.String_ValidTill).format(r_2.w(voucher.expiredDt, "dd/MM/yyyy"))
    activity.binding.label4.text = voucher.termCondition
    // The toggle is only needed once the text is laid out and turns out longer than two lines
    activity.binding.label4.post {
      activity.binding.text2.setVisibleOrGone(activity.binding.label4.lineCount > 2)
    }
    activity.binding.label2.text = voucher.remark
    // The same check applies to the remark: text1 toggles label2 (see ToggleSeeMoreSecond), just
    // as text2 toggles label4.
    activity.binding.label2.post {
      activity.binding.text1.setVisibleOrGone(activity.binding.label2.lineCount > 2)
    }
    // The button shows only for voucherType 2; any other type, for example 1, hides it.
    activity.binding.button.setVisibleOrGone(voucher.voucherType == 2)

    activity.service.eventTracker.trackEventWithProperties("Sid9Wallet_GalbeMex_PageView", mapOf("type" to voucher.voucherType))
  }
}
