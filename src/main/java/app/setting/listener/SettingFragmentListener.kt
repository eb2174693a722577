/*
 * Handles a settings-fragment event by mode and ignores the value: mode 0 restarts the settings
 * activity and closes the host, and any other mode logs a click and opens the certificate
 * categories.
 */
package app.setting.listener

import android.content.Intent
import id.co.velrotro.app.R
import id.co.velrotro.app.page.certificates.CertificateCategoryActivity
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.SettingFragment
import reactive.Consumer2

class SettingFragmentListener(
    private val fragment: SettingFragment,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                // The new settings activity is started from the current host before that host is
                // finished, passing false.
                SettingActivity.start(fragment.requireActivity(), false)
                fragment.requireActivity().finish()
            }
            else -> {
                // The entry name of the label resource, "Label_MyLorreDex", serves as the
                // analytics event name.
                val event = fragment.resources.getResourceEntryName(R.string.Label_MyLorreDex)
                fragment.analytics.trackClick(event)

                val activity = fragment.requireActivity()
                activity
                    .startActivity(
                        Intent(
                            activity,
                            CertificateCategoryActivity::class.java
                        )
                    )
            }
        }
    }
}
