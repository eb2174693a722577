/*
 * Enables or disables the post button and colours its text from the theme, the grapefruit
 * attribute when enabled and disableGrey when not, so its look follows its click state.
 */
package app.lifestyle.wiring

import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class PostButtonStateObserver(
    private val activity: EditLifeStylePostActivity
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        activity.binding.postButton.isEnabled = isEnabled
        val textColor = activity.getThemeColor(
            if (isEnabled) {
                R.attr.grapefruit
            } else {
                R.attr.disableGrey
            }
        )
        activity.binding.postButton.setTextColor(textColor)
    }
}
