package data

import app.model.ChannelDetail
import app.model.Distinct
import chatroom.StrangerCallRepository

/**
 * Calls with the stranger of [channel] are on: the room gets the "turned on calls" system message,
 * named after the user who turned them on ([stranger] is the one now allowed to call).
 */
class CallEnabledUpdate(
    private val repository: StrangerCallRepository,
    private val channel: ChannelDetail,
    private val stranger: Distinct
) : io.reactivex.functions.Action {
    override fun run() {
        val nickname = repository.userRepository.getUser().nickname
        repository.chatRepository.saveMessage(repository.chatRepository.createCallTurnOnMessage(channel.channelId, nickname))
    }
}
