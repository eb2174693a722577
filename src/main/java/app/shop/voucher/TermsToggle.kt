/*
 * Switches the terms text between a two-line preview and full length, and swaps the label next to
 * it between See less and See more.
 */
package app.shop.voucher

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import kotlin.jvm.internal.Lambda

class TermsToggle(private val activity: ShopDetailActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(topic: View) {
        // Any maxLines value other than exactly 2 is treated as expanded and goes back to 2.
        if (activity.binding.websiteText.maxLines == 2) {
            activity.binding.websiteText.maxLines = Int.MAX_VALUE
            activity.binding.nameText.text = activity.getString(R.string.Btn_SeeLess)
        } else {
            activity.binding.websiteText.maxLines = 2
            activity.binding.nameText.text = activity.getString(R.string.Btn_SeeMore)
        }
    }
}
