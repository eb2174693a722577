/*
 * Enables or disables the share text and colours it to match, with the theme's grapefruit
 * attribute when enabled and disableGrey when not.
 */
package app.lifestyle.post

import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class PostButtonToggler(
    private val activity: AddLifeStylePostActivity
) : (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        with(activity.binding) {
            textShare.isEnabled = enable
            val colorResId = if (enable) R.attr.grapefruit else R.attr.disableGrey
            val color = getThemeColor(activity, colorResId)
            textShare.setTextColor(color)
        }
    }
}
