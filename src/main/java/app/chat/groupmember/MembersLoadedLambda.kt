package app.chat.groupmember

import app.view.ViewMember

/** Shows the channel's members as loaded. */
internal class MembersLoadedLambda(private val viewModel: ChannelMediaViewModel) : (List<ViewMember>) -> Unit {
    override fun invoke(members: List<ViewMember>) {
        viewModel.members.value = members
    }
}
