/*
 * Reacts to a Boolean error signal by giving divider2 the red warning background and showing
 * label1 with the welcome error text.
 */
package app.register.handler

import app.action.show
import id.co.velrotro.app.R
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity

class AccountErrorDisplay(
    private val activity: RegisterPhoneActivity
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null or non-Boolean value throws here. A false value leaves the views as they are, so
        // nothing is cleared.
        val isError = value as Boolean
        if (isError) {
            val binding = activity.binding
            binding.divider2.setBackgroundResource(R.drawable.shape_circle_warning_red)
            val binding2 = activity.binding
            binding2.label1.show()
            val binding3 = activity.binding
            binding3.label1.text = activity.getString(R.string.Error_Welcome)
        }
    }
}
