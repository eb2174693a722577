/*
 * Maps a User straight to its id when it matches the target; otherwise it builds a lookup from the
 * target's followers through ResolveChannelMedia.
 */
package app.chat2

import app.mapper.TaggedFunctionAdapter
import app.model.Contact
import app.model.User
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ChatUserFilter(
    private val targetId: Int,
    private val repository: ContactInfoUseCase,
    private val targetName: String?
) : (User) -> Single<*> {

    /**
     * A match is the same id, or, when targetId is -1, a phone equal to targetName.
     */
    override fun invoke(user: User): Single<*> = if (user.id == targetId || targetId == -1 && user.phone == targetName) {
        Single.just(user.id)
    } else {
        val levelSingle = if (targetId >= 0) repository.userRepository.fetchFollowers(targetId) else Single.just(
            emptyList())
        rv.l_2(levelSingle, TaggedFunctionAdapter(29) { ResolveChannelMedia(targetId, repository, targetName.orEmpty())(it as List<Contact>) } as Function<List<Contact>, SingleSource<Any>>)
    }
}
