package pooling

import android.graphics.Rect

/**
 * Keeps released objects for reuse, so drawing code does not allocate on every pass. [Pool] holds
 * rectangles.
 */
class ObjectRecycler<T : Any>(private val create: () -> T, private val reset: (T) -> Unit) {
    private val free = ArrayDeque<T>()

    /** A free object, or a new one when none is kept. */
    fun obtain(): T = synchronized(free) { free.removeLastOrNull() } ?: create()

    /** Hands [item] back for reuse; at most [MAX_KEPT] objects are kept. */
    fun recycle(item: T) {
        reset(item)
        synchronized(free) { if (free.size < MAX_KEPT) free.addLast(item) }
    }

    companion object {
        const val MAX_KEPT = 64

        @JvmField
        val Pool = ObjectRecycler({ Rect() }, { it.setEmpty() })
    }
}
