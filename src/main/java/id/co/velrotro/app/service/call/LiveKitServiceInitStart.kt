/*
 * Builds the call service's foreground notification from the other party's contact in the channel.
 * receiveIncomingPushBody uses the CallInfo from a push to post an incoming-call notification.
 * startCallBody uses the service's own callInfo to post an ongoing-call notification. Both load
 * the channel through chatInfoTracker and cast it to a Distinct ChannelDetail, so any other
 * channel type throws ClassCastException. Both post with id 10, so the ongoing notification
 * replaces the incoming one.
 */
package id.co.velrotro.app.service.call

import app.chat.notification.IncomingCallNotification
import app.chat.notification.OngoingCallNotification
import id.co.velrotro.app.R
import app.model.CallInfo
import app.model.ChannelDetail
import app.model.Distinct
import app.notification.NotificationSender
import app.chat.message.VoIPData

internal suspend fun LiveKitService.receiveIncomingPushBody(callInfo: CallInfo) {
    val channelDetail = chatInfoTracker.loadChannel(callInfo.channelId) as ChannelDetail
    val otherInfo = (channelDetail.channelDetailType as Distinct).contact
    // A contact whose isApprove is 0 is treated as a stranger.
    val voipData = VoIPData(
        channelId = channelDetail.channelId,
        senderId = otherInfo.userId,
        isStranger = otherInfo.isApprove == 0,
        isVideo = callInfo.isVideo,
        avatarUrl = otherInfo.avatarUrl,
        phone = otherInfo.phone,
        nickname = otherInfo.nickname,
        callUUID = callInfo.callId,
        isCaller = callInfo.isCaller
    )

    val notification =
        NotificationSender.buildNotification(IncomingCallNotification(voipData)).build()
    startForeground(10, notification)
}

internal suspend fun LiveKitService.startCallBody(channelId: Int) {
    val channelDetail = chatInfoTracker.loadChannel(channelId) as ChannelDetail
    // callInfo must be set before this runs; if it is null, the !! throws.
    val callInfo = this.callInfo!!
    val otherInfo = (channelDetail.channelDetailType as Distinct).contact
    val voipData = VoIPData(
        channelId = channelDetail.channelId,
        senderId = otherInfo.userId,
        isStranger = otherInfo.isApprove == 0,
        isVideo = callInfo.isVideo,
        avatarUrl = otherInfo.avatarUrl,
        phone = otherInfo.phone,
        nickname = otherInfo.nickname,
        callUUID = callInfo.callId,
        isCaller = callInfo.isCaller
    )
    // A stranger is shown by phone: formatted with the pair from loadUserInfo when that pair
    // exists, otherwise as the raw phone string. A known contact is shown by nickname.
    val callStatus =
        if (voipData.isStranger) {
            val dataForPhoneNumber =
                userInfoUseCase.loadUserInfo(voipData.phone)
            if (dataForPhoneNumber != null)
                String.format(
                    getString(R.string.display_phone_number_format),
                    dataForPhoneNumber.first,
                    dataForPhoneNumber.second
                )
            else voipData.phone
        } else {
            voipData.nickname
        }
    // The body text depends only on whether the call is video.
    val content =
        if (voipData.isVideo) getString(R.string.VOIP_PN_VideoTalking)
        else getString(R.string.VOIP_PN_AudioTalking)
    val notification = NotificationSender.buildNotification(
        OngoingCallNotification(
            callStatus,
            content,
            callInfo,
            voipData
        )
    ).build()
    startForeground(10, notification)
}
