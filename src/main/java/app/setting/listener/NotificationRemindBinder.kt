package app.setting.listener

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.main.setting.SettingFragment

class NotificationRemindBinder(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        (s as Boolean).let { isOnline ->
            with(fragment) {
                // The value must be a Boolean; the reminder image is gone when false.
                binding.imageNotificationRemind.setVisibleOrGone(isOnline)
            }
        }
    }
}
