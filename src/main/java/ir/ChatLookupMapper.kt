package ir

import app.model.AddFriend

/**
 * Looks up the found user's [AddFriend.userId] through the view model's chat use case.
 */
class ChatLookupMapper(
    val viewModel: AddFriendViewModel
) : Function1<AddFriend, Int> {

    /**
     * userId is the lookup key, and the Int result is returned unchanged.
     */
    override fun invoke(contact: AddFriend): Int =
        viewModel.chatUseCase.fetchMessageCountByChannel(contact.userId)
}
