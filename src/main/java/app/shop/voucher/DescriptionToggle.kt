/*
 * Switches the voucher description between a two-line preview and full length, and swaps the label
 * next to it between See less and See more.
 */
package app.shop.voucher

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import kotlin.jvm.internal.Lambda

class DescriptionToggle(private val activity: ShopDetailActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(topic: View) {
        // Any maxLines value other than exactly 2 counts as expanded, so the text goes back to 2
        // lines.
        if (activity.binding.birthdayText.maxLines == 2) {
            activity.binding.birthdayText.maxLines = Int.MAX_VALUE
            activity.binding.usernameText.text = activity.getString(R.string.Btn_SeeLess)
        } else {
            activity.binding.birthdayText.maxLines = 2
            activity.binding.usernameText.text = activity.getString(R.string.Btn_SeeMore)
        }
    }
}
