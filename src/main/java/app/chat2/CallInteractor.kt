/*
 * Groups call chains over the report, chat, user and event repositories. fetchContactByPhone
 * starts from the user's followers. It passes them through a ContactLookup step that matches the
 * phone, then a ContactLookup2 step that uses the id. startVoIPCall sends a call report and hands
 * the call info to a ChatInfoSubscriber once the report completes.
 */
package app.chat2

import repository.FlatMapAdapter as LambdaAdapter
import app.model.CallInfo
import app.repository.ChatService
import app.repository.EventTracker
import app.repository.ReportApi
import app.repository.UserService
import app.chat.message.CallEndStatus as VoIPType
import recorder.ChatInfoSubscriber

class CallInteractor(
    val callRepository: ReportApi,
    val chatRepository: ChatService,
    val userRepository: UserService,
    val retryRepository: EventTracker
) {
    fun fetchContactByPhone(id: Int, phone: String) =
        mv.j_2<Any>(
            rv.l_2<Any, Any>(
                rv.l_2<Any, Any>(
                    userRepository.fetchFollowers(id),
                    LambdaAdapter(
                        6,
                        ContactLookup(this, phone)
                    )
                ),
                MapperAdapter(
                    15,
                    ContactLookup2(this, id)
                )
            )
        )

    fun startVoIPCall(voIPType: VoIPType, callInfo: CallInfo, code: Int?) {
        // The subscription's handlers ignore both success and error, and the returned disposable
        // is not kept.
        callRepository.sendReport(voIPType, callInfo.isVideo, callInfo.channelId, callInfo.callId, code).doOnComplete(
            ChatInfoSubscriber(
                this,
                5,
                callInfo
            )
        )
            .subscribe({ }, { })
    }
}
