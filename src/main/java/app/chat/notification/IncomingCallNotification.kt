/*
 * Builds the heads-up notification for an incoming voice or video call from one VoIPData record.
 * build hands four lambdas to NotificationSender.createNotification: a fixed IncomingCallType
 * channel, an Intent that opens IncomingCallActivity on tap, the PendingIntent wrapping that
 * Intent, and a builder step. The builder step sets the title, the ringing text, maximum priority,
 * the call category and a CallStyle with answer and decline actions. For a stranger, the number in
 * the title is masked before display.
 */
package app.chat.notification

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.chat.message.VoIPData
import app.chat2.PhoneNumberMasker
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.utils.NotificationUtil
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.page.call.view.IncomingCallActivity
import id.co.velrotro.app.service.call.LiveKitService
import org.koin.core.component.inject
import os.OsEmptyState

class IncomingCallNotification(
    private val callDetails: VoIPData,
) : NotificationFactory {

    /**
     * Koin's inject delegate resolves this lazily, so the masker is looked up only when a
     * stranger's title is first built.
     */
    private val repository: PhoneNumberMasker by inject()

    override fun build(sender: NotificationSender): NotificationCompat.Builder {
        // Request codes 99, 100 and 101 keep the tap, answer and decline PendingIntents apart.
        // FLAG_CANCEL_CURRENT drops any earlier matching one, so a new call's extras replace the
        // old ones, and FLAG_IMMUTABLE is added from API 23, where the flag exists. Answer opens
        // CallActivity with the ACCEPT action, and decline starts LiveKitService.
        return sender.createNotification(
            channelStrategy = { NotificationType.IncomingCallType },
            onIntent = {
                Intent(sender.context, IncomingCallActivity::class.java).apply {
                    // These string keys are the only link to whatever reads the extras, so both
                    // sides must use the same names.
                    putExtra("key_channel_id", callDetails.channelId)
                    putExtra("key_video_call", callDetails.isVideo)
                }
            },
            onPendingIntent = { intent ->
                PendingIntent.getActivity(
                    sender.context,
                    99,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
            },
            onBuilder = { builder ->
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setContentTitle(
                    if (callDetails.isStranger) {
                        // For a stranger, a non-null pair from maskPhoneNumber fills
                        // display_phone_number_format in the order (code, phone). A null result
                        // falls back to the raw callDetails.phone.
                        repository.maskPhoneNumber(callDetails.phone)?.let { (code, phone) ->
                            OsEmptyState.getString(R.string.display_phone_number_format).format(code, phone)
                        } ?: callDetails.phone
                    } else {
                        // A known contact is shown by nickname, with no masking.
                        callDetails.nickname
                    }
                )
                builder.setContentText(
                    if (callDetails.isVideo)
                        OsEmptyState.getString(R.string.VOIP_PN_VideoRinging)
                    else
                        OsEmptyState.getString(R.string.VOIP_PN_AudioRinging)
                )

                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setCategory(NotificationCompat.CATEGORY_CALL)

                val answerIntent = PendingIntent.getActivity(
                    sender.context,
                    100,
                    CallActivity.newIntent(sender.context, callDetails.channelId, CallActivity.Action.ACCEPT, callDetails.isVideo),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_CANCEL_CURRENT
                )
                val declineIntent = PendingIntent.getService(
                    sender.context,
                    101,
                    LiveKitService.createIntent(sender.context),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_CANCEL_CURRENT
                )
                builder.setStyle(
                    NotificationCompat.CallStyle.forIncomingCall(
                        NotificationUtil.toNotificationCompat(callDetails, sender.context),
                        declineIntent,
                        answerIntent
                    ).setIsVideo(callDetails.isVideo)
                )
                builder
            }
        )
    }
}
