/*
 * Holds one CacheStore together with an enabled flag that is always true.
 */
package app.cache.tasks

class ActionState {
    val cache = CacheStore()
    val enabled: Boolean = true
}
