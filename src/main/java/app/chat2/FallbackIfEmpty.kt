package app.chat2

/**
 * Emits true when the list has entries, otherwise defers to the system repository.
 */
class FallbackIfEmpty(val owner: HealthCardLoader) : Function1<List<Any?>, Any?> {
    /**
     * An empty list is the only case that reads from systemRepository.
     */
    override fun invoke(it: List<Any?>): Any? {
        // Entries present -> emit true
        if (it.isNotEmpty()) return dv.w_2.just(true)

        // Otherwise load from the system repository
        return owner.systemRepository.observeLoginState()
    }
}
