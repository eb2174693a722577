package groupmember

import app.chat.groupmember.ChannelMediaViewModel
import io.reactivex.functions.Action

/** The member list's request has ended, either way: its loading is hidden. [kind] only told the shrunk build's copies apart. */
class GroupMemberActions(private val viewModel: ChannelMediaViewModel, private val kind: Int) : Action {
    override fun run() {
        viewModel.hideLoading()
    }
}
