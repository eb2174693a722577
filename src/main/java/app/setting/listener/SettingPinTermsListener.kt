/*
 * Handles settings-activity events by mode and ignores the value: mode 0 starts the PIN screen
 * with the stored PIN, the current user's phone and status code 1006, and any other mode opens the
 * terms URL in the in-app web screen.
 */
package app.setting.listener

import android.content.Intent
import reactive.Consumer2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import id.co.velrotro.app.page.web.activity.CustomWebActivity

class SettingPinTermsListener(
    private val activity: SettingActivity,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                // These extras match the PIN launch in SettingBlockedPinListener except for the
                // status code, which is 1006 here and 1009 there.
                val previousPinCode =
                    activity.mainViewModel.userInfoUseCase.localData.pinCode
                val phone = activity.mainViewModel.userInfoUseCase.getCurrentUser().phone

                val intent = Intent(activity, PinCodeActivity::class.java)
                intent.putExtra("key_previous_pin_code", previousPinCode)
                intent.putExtra("status_code", 1006)
                intent.putExtra("key_phone_number", phone)

                activity.startActivity(intent)
            }
            else -> {
                val url = activity.getString(R.string.Link_TermsUrl)

                val intent = Intent(activity, CustomWebActivity::class.java)
                intent.putExtra("url", url)

                activity.startActivity(intent)
            }
        }
    }
}
