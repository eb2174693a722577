/*
 * Enables or disables the activity's connect button to match each received flag, on the main
 * thread.
 */
package app.freewifi

import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity

class SetConnectButtonEnabledAction(
    private val activity: FreeWiFiActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding.connectButton.isEnabled = it
    }

}
