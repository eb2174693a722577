package app.repository

import app.chat.message.CallEndStatus as ReportPayload
import livekit.LiveKitData

interface ReportApi {
    /**
     * code is the only nullable parameter; every other argument is required.
     */
    fun sendReport(voIPType: ReportPayload, isVideo: Boolean, channelId: Int, callId: String, code: Int?): mv.o_2
    fun requestRoom(callId: String, channelId: Int, isVideo: Boolean): rv.w_2<LiveKitData>
}
