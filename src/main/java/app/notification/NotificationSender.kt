/*
 * Builds notification builders and, from Android O, creates a channel for each NotificationType
 * key the first time that key is used. A call picks a type and turns an optional Intent into a
 * PendingIntent. It then sets channel and builder sound, vibration and intents per type, and
 * onBuilder finishes the builder. Channel settings are applied only when the channel is created,
 * so an existing channel with the same key keeps its old settings.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import de.AppUtils
import app.utils.NotificationUtil
import id.co.velrotro.app.base.App
import androidx.core.app.NotificationCompat

/**
 * The context is used for the notification manager, the sound URI's package name, the builder and,
 * through PendingIntentFactory, the pending intent.
 */
class NotificationSender(val context: Context) {

    companion object DefaultNotificationFactory {
        /**
         * Supplies a PendingIntentFactory bound to sender, so each non-null intent becomes an
         * activity PendingIntent.
         */
        fun createNotificationWithIntent(sender: NotificationSender, channelStrategy: () -> NotificationType,
            onIntent: () -> Intent,
            onBuilder: (NotificationCompat.Builder) -> NotificationCompat.Builder): NotificationCompat.Builder {
            return sender.createNotification(
                channelStrategy, onIntent, PendingIntentFactory(sender), onBuilder)
        }

        /**
         * App.instance must be non-null, otherwise !! throws before the factory runs.
         */
        fun buildNotification(factory: NotificationFactory): NotificationCompat.Builder {
            return factory.build(NotificationSender(App.instance!!))
        }
    }

    /** The member form of [DefaultNotificationFactory.createNotificationWithIntent]. */
    fun createNotificationWithIntent(
        selectChannel: () -> NotificationType,
        intent: () -> Intent,
        builder: (NotificationCompat.Builder) -> NotificationCompat.Builder,
    ): NotificationCompat.Builder = createNotificationWithIntent(this, selectChannel, intent, builder)

    fun createNotification(
        channelStrategy: () -> NotificationType,
        onIntent: () -> Intent?,
        onPendingIntent: (Intent) -> PendingIntent?,
        onBuilder: (NotificationCompat.Builder) -> NotificationCompat.Builder): NotificationCompat.Builder {
        // Both lambdas run once per call, before any channel work. A notification with no intent
        // opens nothing when tapped.
        val notificationType = channelStrategy()
        // onPendingIntent runs only on a non-null Intent; a null from either step leaves intent
        // null.
        val intent = onIntent()?.let(onPendingIntent)
        // Channels exist only from API 26; on older devices only the builder settings below apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only if none exists for the key, so the settings below take
            // effect on the first call per key.
            if (NotificationUtil.notificationManager(context).getNotificationChannel(notificationType.key) == null) {
                // Importance starts at DEFAULT; every type listed below overrides it, while
                // AddPostType falls to else and keeps it.
                val notificationChannel = NotificationChannel(notificationType.key,
                    notificationType.label,
                    NotificationManager.IMPORTANCE_DEFAULT)
                val audioAttr = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

                // All five listed types are public on the lock screen. MessageType alone gets
                // sound and vibration. Importance is HIGH for message, silent and incoming-call
                // channels and LOW for call-status and upload-file channels.
                when (notificationType) {
                    NotificationType.MessageType -> {
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
                        notificationChannel.enableVibration(true)
                        // The builder below sets the same URI and AppUtils.vibrationPattern for
                        // devices without channels.
                        notificationChannel.setSound(
                            Uri.parse("android.resource://" + context.packageName + "/2131886126"),
                            audioAttr)
                        val styleps: LongArray = AppUtils.vibrationPattern
                        notificationChannel.vibrationPattern = styleps
                    }
                    NotificationType.SilentType -> {
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
                        notificationChannel.enableVibration(false)
                        notificationChannel.setSound(null, audioAttr)
                    }
                    NotificationType.IncomingCallType -> {
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
                        notificationChannel.enableVibration(false)
                        notificationChannel.setSound(null, audioAttr)
                    }
                    NotificationType.CallStatusType -> {
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
                        notificationChannel.enableVibration(false)
                        notificationChannel.setSound(null, audioAttr)
                    }
                    NotificationType.UploadFileType -> {
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
                        notificationChannel.enableVibration(false)
                        notificationChannel.setSound(null, audioAttr)
                    }
                    else -> {
                    }
                }
                NotificationUtil.notificationManager(context).createNotificationChannel(notificationChannel)
            }
        }

        val bdr = NotificationCompat.Builder(context, notificationType.key)
        if (intent != null) {
            bdr.setContentIntent(intent)
        }
        // Mirrors the channel settings: MessageType gets sound and vibration, and Silent,
        // IncomingCall and CallStatus get no sound and a zero vibration pattern. UploadFileType
        // and AddPostType keep the builder defaults.
        when (notificationType) {
            NotificationType.MessageType -> {
                bdr.setSound(Uri.parse("android.resource://" + context.packageName + "/2131886126"))
                bdr.setVibrate(AppUtils.vibrationPattern)
            }

            NotificationType.SilentType -> {
                bdr.setSound(null)
                bdr.setVibrate(longArrayOf(0L))
            }

            NotificationType.IncomingCallType -> {
                bdr.setSound(null)
                bdr.setVibrate(longArrayOf(0L))
                // The incoming-call type reuses the content intent as the full-screen intent.
                // Sets the full-screen intent and the FLAG_HIGH_PRIORITY flag.
                bdr.setFullScreenIntent(intent, true)
            }

            NotificationType.CallStatusType -> {
                bdr.setSound(null)
                bdr.setVibrate(longArrayOf(0L))
            }

            else -> {
            }
        }
        // onBuilder runs last, so its changes override those above, and its return value is what
        // the caller gets.
        return onBuilder(bdr)
    }
}
