package id.co.velrotro.app.service.call

import id.co.velrotro.app.service.call.CallEvent
import app.chat.notification.IncomingCallNotification
import app.chat.notification.OngoingCallNotification
import id.co.velrotro.app.R
import app.model.CallInfo
import app.model.ChannelDetail
import app.model.Distinct
import notification.NotificationWrapper
import app.di2.ResourceProvider
import app.chat.message.VoIPData

/**
 * Shows the incoming-call notification under foreground id 10. startCallBody uses the same id, so
 * its ongoing-call notification replaces this one.
 */
internal suspend fun LiveKitService.receiveIncomingPushBody(callInfo: CallInfo) {
    // Blocks until the channel loads. It throws if the result is empty, is not a ChannelDetail, or
    // its type is not Distinct.
    val channelDetail = chatUseCase.loadChannel(callInfo.channelId).blockingGet().first() as ChannelDetail
    val otherInfo = (channelDetail.type as Distinct).contact
    val voipData = VoIPData(
        channelId = channelDetail.channelId,
        channelImage = otherInfo.image,
        userId = otherInfo.userId,
        isVideo = callInfo.isVideo,
        PhoneNumber = otherInfo.phoneNumber,
        CallerName = otherInfo.name,
        IconUrl = otherInfo.iconUrl,
        CallSessionId = callInfo.callSessionId,
        Uri = callInfo.uri
    )

    val notification =
        NotificationWrapper.builder(IncomingCallNotification(voipData)).build()
    startForeground(10, notification)
}

internal suspend fun LiveKitService.startCallBody(channelId: Int) {
    val channelDetail = chatUseCase.loadChannel(channelId).blockingGet().first() as ChannelDetail
    val callInfo = this.callInfo
    val otherInfo = (channelDetail.type as Distinct).contact
    val voipData = VoIPData(
        channelId = channelDetail.channelId,
        channelImage = otherInfo.image,
        userId = otherInfo.userId,
        isVideo = callInfo.isVideo,
        PhoneNumber = otherInfo.phoneNumber,
        CallerName = otherInfo.name,
        IconUrl = otherInfo.iconUrl,
        CallSessionId = callInfo.callSessionId,
        Uri = callInfo.uri
    )
    // With phone number display on, the looked-up pair is formatted into the number string. If the
    // lookup returns null, the raw number is used. With display off, the caller name is used.
    val callStatus =
        if (voipData.showPhoneNumber) {
            val dataForPhoneNumber =
                userInfoUseCase.loadUserInfo(voipData.PhoneNumber)
            if (dataForPhoneNumber != null)
                String.format(
                    ResourceProvider.getString(R.string.display_phone_number_format),
                    dataForPhoneNumber.first,
                    dataForPhoneNumber.second
                )
            else voipData.PhoneNumber
        } else {
            voipData.CallerName
        }
    // The ongoing text depends only on whether this is a video call.
    val content =
        if (voipData.isVideo) getString(R.string.VOIP_PN_VideoTalking)
        else getString(R.string.VOIP_PN_AudioTalking)
    val notification = NotificationWrapper.builder(
        OngoingCallNotification(
            callStatus,
            content,
            CallEvent.END_CALL,
            voipData
        )
    ).build()
    startForeground(10, notification)
}
