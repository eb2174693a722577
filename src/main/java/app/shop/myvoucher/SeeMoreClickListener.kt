/*
 * Toggles the detail screen's terms text between two lines and unlimited lines and swaps the
 * button label to match; any maxLines other than 2 collapses the text back to two.
 */
package app.shop.myvoucher

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity

class SeeMoreClickListener(private val activity: MyVoucherDetailActivity) : (View) -> Unit {
    override fun invoke(msg: View) {
        if (activity.binding.textTermsContent.maxLines == 2) {
            activity.binding.textTermsContent.maxLines = Int.MAX_VALUE
            activity.binding.buttonTermsSeeMore.text = activity.getString(R.string.Btn_SeeLess)
        } else {
            activity.binding.textTermsContent.maxLines = 2
            activity.binding.buttonTermsSeeMore.text = activity.getString(R.string.Btn_SeeMore)
        }
    }
}
