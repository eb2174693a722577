package pool

import java.util.concurrent.ConcurrentLinkedQueue
import geometry.RecycleMark
import model.PoolItem

/** Keeps up to [capacity] reset items for reuse; [factory] makes a new one when none is kept. */
open class BasePool<T : PoolItem>(private val capacity: Int, private val factory: () -> T) {
    private val items = ConcurrentLinkedQueue<T>()

    fun take(): T = items.poll() ?: factory()

    /** An item that goes back to the pool together with [mark]. */
    fun obtainFor(mark: RecycleMark): T = take().also {
        it.parent = mark
        mark.track(it)
    }

    /** Resets [item] and keeps it, unless the pool is full. */
    fun give(item: T) {
        item.reset()
        item.parent = null
        if (items.size < capacity) items.add(item)
    }
}
