package app.notification

import n2.u_2
import app.koin2.a_2

/**
 * Implementations turn the given sender into a builder, and callers finish it into a Notification.
 */
interface NotificationFactory : a_2 {
    fun build(sender: NotificationSender): u_2
}
