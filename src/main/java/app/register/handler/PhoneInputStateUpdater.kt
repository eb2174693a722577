package app.register.handler

import android.content.res.ColorStateList
import app.action.getThemeResourceId
import id.co.velrotro.app.R
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import androidx.appcompat.content.res.AppCompatResources

/**
 * Updates the UI state of the phone number input field.
 * Enables/disables the submit button and updates its tint based on input length.
 */
class PhoneInputStateUpdater(
    private val activity: RegisterPhoneActivity
) : (Any?) -> Unit {

    /**
     * Five characters is the minimum. For example, "0812" leaves the button disabled and "08123"
     * enables it.
     */
    override fun invoke(value: Any?) {
        val phoneNumber = value as String
        var isKYCenabled = false
        if (phoneNumber.length >= 5) {
            isKYCenabled = true
        }

        val binding = activity.binding
        // The tint only changes the button's look, while clickability is what actually blocks
        // taps.
        binding.fab.setClickable(isKYCenabled)
        val binding2 = activity.binding
        val fabTintSet: ColorStateList = AppCompatResources.getColorStateList(
            activity,
            activity.getThemeResourceId(
                if (isKYCenabled) R.attr.grapefruit else R.attr.disableGrey
            )
        )
        binding2.fab.setSupportBackgroundTintList(fabTintSet)
    }
}
