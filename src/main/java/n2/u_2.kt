package n2

import androidx.core.app.NotificationCompat

/** The shrunk name of NotificationCompat.Builder that the notification classes use. */
typealias u_2 = NotificationCompat.Builder
