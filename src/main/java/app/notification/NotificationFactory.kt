package app.notification

import n2.u_2
import org.koin.core.component.KoinComponent

/**
 * Implementations turn the given sender into a builder, and callers finish it into a Notification.
 */
interface NotificationFactory : KoinComponent {
    fun build(sender: NotificationSender): u_2
}
