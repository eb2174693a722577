/*
 * Fills the voucher detail screen from a VoucherDetail: image, name, valid-till date, terms and
 * remark, then records a page view with the voucher type. The view is tracked on each call, not
 * once per screen.
 */
package app.shop.myvoucher

import androidx.compose.ui.platform.r_2
import androidx.core.view.isVisible
import app.voucher.data.VoucherDetail
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity

class VoucherDetailObserver(private val activity: MyVoucherDetailActivity) : (VoucherDetail) -> Unit {
    override fun invoke(msg: VoucherDetail) {
        Glide.with(activity)
                .load(msg.imageUrl)
                .apply(u6.h_2.K(R.color.grey03))
                .into(activity.binding.imageCommodity)
        activity.binding.textName.text = msg.name

        val validTill = String.format(
                activity.getString(R.string.String_ValidTill),
                r_2.w(msg.expiredDt, "dd/MM/yyyy")
        )
        activity.binding.textTill.text = validTill

        activity.binding.textTermsContent.text = msg.termCondition
        // post waits for layout so lineCount reflects the full text. Five lines show the button
        // and clip to two, while two lines hide it. SeeMoreClickListener expects this initial
        // maxLines of 2.
        activity.binding.textTermsContent.post { with(activity.binding) { buttonTermsSeeMore.isVisible = textTermsContent.lineCount > 2; textTermsContent.maxLines = 2 } }
        activity.binding.textRemarkContent.text = msg.remark
        // The remark text gets the same two-line collapse, judged against its own line count.
        activity.binding.textRemarkContent.post { with(activity.binding) { buttonRemarkSeeMore.isVisible = textRemarkContent.lineCount > 2; textRemarkContent.maxLines = 2 } }

        // # Tracking
        activity.analytics.eventTrackingManager.trackEventWithProperties(
                "GiftShop_GiftDetail_PageView",
                mapOf("type" to msg.voucherType)
        )
    }
}
