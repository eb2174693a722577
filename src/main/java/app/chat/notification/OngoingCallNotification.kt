/*
 * Builds the low-priority status notification for a call in progress, with a title and body
 * supplied by the caller. build passes a CallStatusType channel and a tap Intent to CallActivity
 * that exists only when callDetails is present; the PendingIntent is null whenever that Intent is
 * null. When callInfo is given, the builder adds an ongoing CallStyle whose hang-up action starts
 * LiveKitService. That path dereferences callDetails with !!, so a caller that passes callInfo
 * must also pass callDetails.
 */
package app.chat.notification

import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.chat.message.VoIPData
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.utils.NotificationUtil
import app.model.CallInfo
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.service.call.LiveKitService

class OngoingCallNotification(
    private val title: String,
    private val body: String?,
    private val callInfo: CallInfo?,
    private val callDetails: VoIPData?
) : NotificationFactory {

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        return sender.createNotification(
            channelStrategy = { NotificationType.CallStatusType },
            onIntent = {
                callDetails?.let {
                    // The action argument is null here, unlike the ACCEPT action the incoming-call
                    // notification passes.
                    CallActivity.newIntent(sender.context, it.channelId, null, it.isVideo)
                }
            },
            onPendingIntent = { intent ->
                intent?.let {
                    // Request code 0 with FLAG_UPDATE_CURRENT keeps any matching PendingIntent and
                    // swaps in the latest extras instead of cancelling it. FLAG_IMMUTABLE is added
                    // only from API 31 here.
                    PendingIntent.getActivity(
                        sender.context,
                        0,
                        it,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE 
                        else 
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
            },
            onBuilder = { builder ->
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setPriority(NotificationCompat.PRIORITY_LOW)
                
                builder.setContentTitle(title)
                builder.setContentText(body)

                builder.setAutoCancel(true)
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                
                if (callInfo != null) {
                    // Request code 100 with FLAG_CANCEL_CURRENT replaces any earlier matching
                    // service PendingIntent, so the hang-up action always gets a fresh one.
                    val pendingIntent = PendingIntent.getService(
                        sender.context,
                        100,
                        LiveKitService.createIntent(sender.context),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        else PendingIntent.FLAG_CANCEL_CURRENT
                    )

                    builder.setStyle(
                        NotificationCompat.CallStyle.forOngoingCall(
                            NotificationUtil.toNotificationCompat(callDetails!!, sender.context),
                            pendingIntent
                        ).setIsVideo(callDetails.isVideo)
                    )
                }
                builder
            }
        )
    }
}
