/*
 * Reacts to the in-free-WiFi flag: false puts the activity in its not-connected status with the
 * WiFi-not-found title and content texts, while true changes nothing.
 */
package app.freewifi

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity

class WifiNotFoundAction(private val activity: FreeWiFiActivity): (Boolean) -> Unit {

    override fun invoke(wifiAvailable: Boolean) {
        if(!wifiAvailable) {
            activity.setNotConnectedStatus()
            activity.binding.textError.text = activity.getString(R.string.String_FreeWifi_WifiNotFound)
            activity.binding.textErrorContent.text = activity.getString(R.string.Content_FreeWifi_WifiNotFound)
        }
    }
}
