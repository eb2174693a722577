/*
 * Routes focus changes to one of three screens, chosen by mode: 0 recolours the address screen's
 * indicator and unfocuses its three area items, while 1 and every other value call the matching
 * screen's update method.
 */
package app.page.binding

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import app.base.BaseActivity

class FocusDispatcher(
    val target: BaseActivity,
    val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // target must be the screen type that mode selects, or the cast throws; for example, mode
        // 5 casts to ShareContactActivity.
        when (mode) {
            0 -> {
                val activity = target as ProfileAddressActivity
                activity.binding.focusIndicator.setBackgroundResource(if (hasFocus) R.drawable.shape_circle_grape_fruit else R.drawable.shape_circle_grey03)
                activity.binding.itemProvince.setFocus(false)
                activity.binding.itemCity.setFocus(false)
                activity.binding.itemDistrict.setFocus(false)
            }
            1 -> (target as RegisterPhoneActivity).updateDivider1(hasFocus)
            else -> (target as ShareContactActivity).updateBackground(hasFocus)
        }
    }
}
