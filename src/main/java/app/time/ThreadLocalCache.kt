/*
 * Creates four ThreadLocal slots once at initialization, each holding a separate value per thread.
 */
package app.time

object ThreadLocalCache {
    private val storageCache = arrayOfNulls<ThreadLocal<Any?>>(4).run {
        forEachIndexed { i, _ ->
            this[i] = ThreadLocal()
        }
        return@run this
    }
}
