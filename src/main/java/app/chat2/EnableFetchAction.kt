package app.chat2

class EnableFetchAction(
    private val owner: PostUseCase,
    private val timestamp: Int
) : Function1<Unit, Any?>, io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource> {
    // The flatMapCompletable step of PostUseCase.loadNotifications: loading them clears the new-post flag that saveItem sets.
    override fun apply(t: Any) = invoke(Unit) as io.reactivex.CompletableSource

    /**
     * Ignores its Unit input and returns the explore repository's events.
     */
    override fun invoke(it: Unit): Any? = owner.lifeStyleRepository.setShowOnExplore(false)

}
