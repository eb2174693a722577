/*
 * Handles settings-fragment events by mode and ignores the value: mode 0 opens the SID9 profile
 * screen with open mode 0 and logs a named event, and any other mode logs a Free WiFi click and
 * opens that screen.
 */
package app.setting.listener

import android.content.Intent
import app.analytics.TrackerComposite
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingFragment
import id.co.velrotro.app.page.main.setting.freewifi.FreeWiFiActivity
import id.co.velrotro.app.page.sid9.MySid9Activity
import reactive.Consumer2
import navigation.ActivityLauncher

class SettingFragmentSid9Listener(
    private val fragment: SettingFragment,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                // The screen is launched only when the fragment has a context, but the event after
                // it is logged either way. That logging needs the tracker to be a
                // TrackerComposite, because the cast throws ClassCastException otherwise.
                if (fragment.context != null) {
                    ActivityLauncher.start(
                        fragment.requireContext(),
                        MySid9Activity::class.java,
                        Pair("key_open_mode", 0)
                    )
                }
                (fragment.analytics.tracker as TrackerComposite)
                    .trackEvent("iOffice_Main_clickProfileSid9")
            }
            else -> {
                fragment.analytics.trackClick(
                    fragment.resources.getResourceEntryName(R.string.Btn_FreeWifi)
                )
                val activity = fragment.requireActivity()
                activity
                    .startActivity(
                        Intent(
                            activity,
                            FreeWiFiActivity::class.java
                        )
                    )
            }
        }
    }
}
