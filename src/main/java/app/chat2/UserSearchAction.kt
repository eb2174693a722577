package app.chat2

import app.model.User

class UserSearchAction(
    private val owner: PostUseCase,
    private val accountId: Int
) : Function1<User, Any> {
    /**
     * Fetches posts for the fixed account using the emitted user's name, id and nickname.
     */
    override fun invoke(user: User) = owner.exploreRepository.fetchUserPostList(accountId, user.username, user.id, user.nickname)

}
