package app.chat2

import app.model.MuteChannels

class ActiveChannelMapper(
    val repository: MessageUseCase,
) : (MuteChannels.Error) -> mv.c_2 {
    /**
     * Wraps a TaskCallable built from the repository and this error.
     */
    override fun invoke(error: MuteChannels.Error): mv.c_2 =
        mv.c_2 { repository.chatRepository.updateChannelText(error.channelId, ""); repository.chatRepository.updateChannels(listOf(error.channelId)) }
}
