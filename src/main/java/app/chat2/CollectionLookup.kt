/*
 * Maps any AddFriend to owner.chatRepository.fetchChatDetails(n); the AddFriend argument is never
 * read, so every call gives the same fetch.
 */
package app.chat2

import app.model.AddFriend
import io.reactivex.SingleSource

class CollectionLookup(
    private val owner: MessageUseCase,
    private val n: Int,
) : Function1<AddFriend, SingleSource<Pair<GetGroupMember2, AddFriend>>> {
    override fun invoke(p1: AddFriend): SingleSource<Pair<GetGroupMember2, AddFriend>> {
        return owner.chatRepository.fetchChatDetails(n)
    }
}
