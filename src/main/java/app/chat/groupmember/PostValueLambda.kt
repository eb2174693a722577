/*
 * Posts the received GroupAdmins to selectedChat. postValue allows this to run off the main
 * thread.
 */
package app.chat.groupmember

import app.model.GroupAdmins

internal class PostValueLambda(
    private val viewModel: ChannelMediaViewModel
) : Function1<GroupAdmins, Unit> {
    override fun invoke(admins: GroupAdmins) {
        viewModel.selectedChat.postValue(admins)
    }
}
