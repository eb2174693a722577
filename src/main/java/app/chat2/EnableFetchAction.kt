package app.chat2

class EnableFetchAction(
    private val owner: PostUseCase,
    private val timestamp: Int
) : Function1<Unit, Any?>, io.reactivex.functions.Function<Any, io.reactivex.CompletableSource> {
    // The flatMapCompletable step of PostUseCase.loadNotifications: the signed-in user is not read.
    override fun apply(t: Any) = invoke(Unit) as io.reactivex.CompletableSource

    /**
     * Ignores its Unit input and returns the explore repository's events.
     */
    override fun invoke(it: Unit): Any? = owner.exploreRepository.getEvents()

}
