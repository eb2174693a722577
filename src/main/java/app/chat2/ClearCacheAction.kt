/*
 * Clears the interactor's cache and ignores the Long it receives.
 */
package app.chat2

class ClearCacheAction(
        private val session: ChatInteractor) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        session.cache.clear()
    }
}
