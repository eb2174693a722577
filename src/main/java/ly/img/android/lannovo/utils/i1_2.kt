package ly.img.android.lannovo.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A list of listeners that can be walked while other threads add or remove entries: [d] takes a
 * view of the entries for the calling thread, [c] reads that view by index and [e] drops it.
 */
class i1_2<T> {
    private val items = CopyOnWriteArrayList<T>()
    private val view = ThreadLocal<List<T>?>()

    fun add(item: T): Boolean = items.addIfAbsent(item)

    fun remove(item: T): Boolean = items.remove(item)

    /** Starts a walk; false, and no walk to end, when there is no entry. */
    fun d(): Boolean {
        val snapshot = items.toList()
        if (snapshot.isEmpty()) return false
        view.set(snapshot)
        return true
    }

    /** The entry at [index] of the current walk, or null past its end. */
    fun c(index: Int): T? = view.get()?.getOrNull(index)

    /** Ends the walk that [d] started. */
    fun e() = view.remove()
}
