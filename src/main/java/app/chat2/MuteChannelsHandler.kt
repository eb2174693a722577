/*
 * Turns a mute-request result into a Completable. With any success, it stores the mute state for
 * the channels that did not fail, then ends with IgnoreException. A single failure maps to a
 * specific exception by its code, and every other case ends in UnknownException.
 */
package app.chat2

import app.model.MuteChannels
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NotTheMemberException
import id.co.velrotro.domain.model.exception.UnknownException
import io.reactivex.internal.operators.completable.CompletableFromAction

class MuteChannelsHandler(
    val owner: MessageUseCase,
    val channelIds: List<Int>,
    val muteFlag: Boolean
) : Function1<MuteChannels, dv.b_2> {
    override fun invoke(muteChannels: MuteChannels): dv.b_2 {
        if (muteChannels.successCount > 0) {
            // The action runs on subscription: channelIds [1,2,3] with an error for 2 stores
            // muteFlag for [1,3] before IgnoreException is emitted.
            return CompletableFromAction(
                MuteChannelsRunnable(owner, channelIds, muteChannels, muteFlag)
            ).andThen(dv.b_2.error(IgnoreException()))
        } else if (muteChannels.failureCount == 1) {
            val err = muteChannels.errors.first()
            return dv.b_2.error(
                if (err.code == "400018") {
                    NotTheMemberException()
                } else {
                    UnknownException()
                }
            )
        }
        // This case is reached when nothing succeeded and failureCount is not 1, for example 0 or
        // 2.
        return dv.b_2.error(UnknownException())
    }
}
