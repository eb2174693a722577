/*
 * Turns a mute-channel error into a deferred completable. On subscription it calls
 * updateChannelText for that channel, discarding the result, then returns updateChannels for that
 * one channel id.
 */
package app.chat2

import app.model.MuteChannels
import io.reactivex.internal.operators.completable.CompletableDefer

class ActiveChannelMapper(
    val repository: MessageUseCase,
) : (MuteChannels.Error) -> CompletableDefer {
    override fun invoke(error: MuteChannels.Error): CompletableDefer =
        CompletableDefer { repository.chatRepository.updateChannelText(error.channelId, ""); repository.chatRepository.updateChannels(listOf(error.channelId)) }
}
