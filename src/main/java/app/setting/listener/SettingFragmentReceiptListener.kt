/*
 * Handles settings-fragment events by mode and ignores the value: mode 0 logs a click and opens
 * the receipt list, and any other mode logs a click and opens the game screen. Each event name is
 * the entry name of a string resource, such as "Btn_Games".
 */
package app.setting.listener

import android.content.Context
import android.content.Intent
import id.co.velrotro.app.R
import id.co.velrotro.app.page.game.GameActivity
import id.co.velrotro.app.page.main.setting.SettingFragment
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import reactive.Consumer2

class SettingFragmentReceiptListener(
    private val fragment: SettingFragment,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                fragment.analytics.trackClick(
                    fragment.resources.getResourceEntryName(R.string.Btn_SID9ReceiptWallet)
                )
                // The context is nullable here; when the fragment has no context, the launch is
                // skipped, but the click has already been tracked above.
                val context: Context? = fragment.context
                context?.startActivity(
                    ReceiptListActivity.ReceiptListNavigator.createIntent(
                        context, 1999, null
                    )
                )
            }
            else -> {
                fragment.analytics.trackClick(
                    fragment.resources.getResourceEntryName(R.string.Btn_Games)
                )
                val activity = fragment.requireActivity()
                activity.startActivity(
                    Intent(activity, GameActivity::class.java)
                )
            }
        }
    }
}
