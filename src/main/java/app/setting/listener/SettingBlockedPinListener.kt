/*
 * Handles a settings-screen event by mode and ignores the emitted value. Mode 0 opens the blocked
 * list only when the activity's feature flag is set, and otherwise shows its no-connection
 * message. Any other mode starts the PIN screen.
 */
package app.setting.listener

import android.content.Intent
import reactive.Consumer2
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.blockedlist.view.BlockedListActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity

class SettingBlockedPinListener(
    private val activity: SettingActivity,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0-> {
                if (activity.isFeatureEnabled) {
                    activity.startActivity(Intent(activity, BlockedListActivity::class.java))
                } else {
                    activity.showNoConnection()
                }
            }
            else -> {
                // The stored PIN and the current user's phone are read when the event fires, so
                // the PIN screen gets the values of that moment, tagged with status code 1009.
                val previousPinCode =
                    activity.mainViewModel.userInfoUseCase.localData.pinCode
                val phone = activity.mainViewModel.userInfoUseCase.getCurrentUser().phone

                val intent = Intent(activity, PinCodeActivity::class.java)
                intent.putExtra("key_previous_pin_code", previousPinCode)
                intent.putExtra("status_code", 1009)
                intent.putExtra("key_phone_number", phone)
                activity.startActivity(intent)
            }
        }
    }
}
