/*
 * Creates a PinViewModel from a ChatInteractor plus two strings that the caller passes in the
 * second argument.
 */
package app.di2

import app.chat2.ChatInteractor
import app.pin.PinViewModel
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ChannelViewModelProvider : Lambda<PinViewModel>(2), p_2<f, a_2, PinViewModel> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): PinViewModel {
        // Position 0 must hold the channel uid and position 1 the meeting or conversation id;
        // since both are String, a swapped order is not detected.
        val channelUid = it.a(0, String::class) as String
        val meetingIdOrConversationId: String = it.a(1, String::class) as String
        return PinViewModel(`$this$viewModel`.a(
                null, ChatInteractor::class, null) as ChatInteractor, channelUid, meetingIdOrConversationId)
    }

}
