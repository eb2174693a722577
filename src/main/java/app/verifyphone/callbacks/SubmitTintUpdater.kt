/*
 * Tints the next button by PIN length: grapefruit once exactly six characters are entered, and the
 * disabled grey otherwise.
 */
package app.verifyphone.callbacks

import app.action.getThemeResourceId
import id.co.velrotro.app.R
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class SubmitTintUpdater(private val activity: VerifyPhoneActivity):(String) -> Unit{

    override fun invoke(pinCode: String) {

        // A 5- or 7-character code both get grey; only a length of exactly 6 gets grapefruit.
        val color = if (pinCode.length == 6) R.attr.grapefruit else R.attr.disableGrey
        val resourceId = getThemeResourceId(activity, color)
        // Apply the selected color as the tint for the next button
        activity.binding.nextButton.supportBackgroundTintList =
            androidx.appcompat.content.res.AppCompatResources.getColorStateList(activity, resourceId)

    }
}
