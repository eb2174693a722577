/*
 * Each click toggles the remark text between two lines and unlimited lines, and switches the
 * button label between the see-less and see-more strings to match.
 */
package app.shop.myvoucher

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity

class SeeMoreToggleListener(private val activity: MyVoucherDetailActivity) : ((View) -> Unit) {
    override fun invoke(p1: View) {
        val myVoucherDetailActivity = activity
        // Any maxLines other than exactly 2, including the layout's starting value, counts as
        // collapsed, so a click from that state expands the text.
        if (myVoucherDetailActivity.binding.textRemarkContent.maxLines == 2) {
            myVoucherDetailActivity.binding.textRemarkContent.maxLines = Int.MAX_VALUE
            myVoucherDetailActivity.binding.buttonRemarkSeeMore.text = myVoucherDetailActivity.getString(R.string.Btn_SeeLess)
            return
        } else {
            myVoucherDetailActivity.binding.textRemarkContent.maxLines = 2
            myVoucherDetailActivity.binding.buttonRemarkSeeMore.text = myVoucherDetailActivity.getString(R.string.Btn_SeeMore)
            return
        }
    }
}
