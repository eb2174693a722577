package app.mapper

import app.chat.message.CallEndStatus
import app.chat.message.VoIPStatus
import app.repository.ReportApi
import app.repository.UserService
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.VoIPTypeRequest
import id.co.velrotro.app.data.remote.response.toLiveKitData
import io.reactivex.schedulers.Schedulers

/**
 * The call's side of the server: /v2/voip opens a call's LiveKit room and is told how a call
 * ended, each time with the signed-in user as the sender.
 */
class VoIPRepositoryImpl(
    private val api: Api,
    private val userRepository: UserService
) : ReportApi {

    override fun requestRoom(callId: String, channelId: Int, isVideo: Boolean) =
        api.updateVoIPTypeV2(request(VoIPStatus.START, isVideo, channelId, callId, null))
            .map { it.toLiveKitData() }
            .subscribeOn(Schedulers.io())

    override fun sendReport(voIPType: CallEndStatus, isVideo: Boolean, channelId: Int, callId: String, code: Int?) =
        api.updateVoIPTypeV2(request(voIPType, isVideo, channelId, callId, code))
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    private fun request(type: Any, isVideo: Boolean, channelId: Int, callId: String, time: Int?): VoIPTypeRequest {
        val user = userRepository.getCachedUser()
        return VoIPTypeRequest(channelId, callId, isVideo, user.avatarUrl, user.id, user.nickname, user.phone, type, time)
    }
}
