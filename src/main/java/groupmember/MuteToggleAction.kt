package groupmember

import app.chat.groupmember.ChannelMediaViewModel
import io.reactivex.functions.Action

/** The group's mute state was saved: the member list shows [muted]. [kind] only told the shrunk build's copies apart. */
class MuteToggleAction(private val muted: Boolean, private val viewModel: ChannelMediaViewModel, private val kind: Int) : Action {
    override fun run() {
        viewModel.flag.postValue(muted)
    }
}
