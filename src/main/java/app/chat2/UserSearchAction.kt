package app.chat2

import app.model.User

class UserSearchAction(
    private val owner: PostUseCase,
    private val accountId: Int
) : Function1<User, Any>, io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource> {
    // The flatMapCompletable step of PostUseCase.loadUserPosts: the fetch is run for its stored result.
    override fun apply(t: Any) = (invoke(t as User) as io.reactivex.Single<*>).ignoreElement()

    /**
     * Fetches posts for the fixed account using the emitted user's name, id and nickname.
     */
    override fun invoke(user: User) = owner.lifeStyleRepository.fetchTagRelated(accountId, null)

}
