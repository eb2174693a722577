package app.setting.listener

import announce.list.ListState
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity
import id.co.velrotro.app.page.main.setting.SettingFragment

class AnnounceListOpener(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(u: Any?) {
        with(fragment) {
            // Skipped while detached; the list opens in the All state, with false as the second
            // argument.
            context?.apply {
                AnnounceNotificationListActivity.Launcher.start(this, false, ListState.All)
            }
        }
    }
}
