package app.chat2

import app.model.MuteChannels
import io.reactivex.functions.Action

class MuteChannelsRunnable(
    val owner: MessageUseCase,
    val channelIds: List<Int>,
    val muteChannels: MuteChannels,
    val muteState: Boolean
) : Action {
    /**
     * Channel ids listed in muteChannels.errors are removed before setChannelsMuted runs. The set means
     * repeated error entries remove an id only once.
     */
    override fun run() {
        this.owner.chatRepository.setChannelsMuted(
            this.muteState,
            this.channelIds
                .minus(
                    muteChannels.errors.map { it.channelId }.toSet()
                )
        )
    }
}
