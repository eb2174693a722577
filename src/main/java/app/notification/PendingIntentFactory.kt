/*
 * Wraps an Intent in a PendingIntent that starts an activity, using the sender's context.
 */
package app.notification

import android.app.PendingIntent
import android.content.Intent
import android.os.Build

internal class PendingIntentFactory(private val notifier: NotificationSender) : (Intent) -> PendingIntent {
    override fun invoke(intent: Intent): PendingIntent {
        // The current time in milliseconds, truncated to Int, usually gives each call its own
        // request code, so FLAG_UPDATE_CURRENT does not overwrite earlier pending intents for an
        // equal Intent.
        val requestCode = System.currentTimeMillis().toInt()
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 a mutability flag is required; adding works because the two flags are
            // distinct bits.
            PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(notifier.context,
            requestCode,
            intent,
            flags)
    }
}
