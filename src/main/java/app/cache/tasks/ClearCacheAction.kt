/*
 * A callable that empties the given CacheStore's actions collection each time it is invoked.
 */
package app.cache.tasks

class ClearCacheAction(val controller: CacheStore) : () -> Unit {
    override fun invoke() {
        controller.actions.clear()
    }
}
