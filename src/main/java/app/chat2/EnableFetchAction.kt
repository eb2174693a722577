package app.chat2

class EnableFetchAction(
    private val owner: PostUseCase
) : Function1<Unit, Any?> {
    /**
     * Ignores its Unit input and returns the explore repository's events.
     */
    override fun invoke(it: Unit): Any? = owner.exploreRepository.getEvents()

}
