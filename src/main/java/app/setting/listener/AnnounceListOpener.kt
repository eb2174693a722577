package app.setting.listener

import android.content.Intent
import announce.list.ListState
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity
import id.co.velrotro.app.page.main.setting.SettingFragment

class AnnounceListOpener(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(u: Any?) {
        with(fragment) {
            // Skipped while detached; the list opens in the All state, with false as the second
            // argument.
            context?.apply {
                // The pending list: its reminder dot sits on the same icon (pending tasks of kinds 0 and 3).
                startActivity(
                    Intent(this, AnnounceNotificationListActivity::class.java)
                        .putExtra("parent_stack", false)
                        .putExtra("notification_type", ListState.Empty)
                )
            }
        }
    }
}
