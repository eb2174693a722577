package geometry

import model.PoolItem
import pool.BasePool

/**
 * Marks the pooled items taken for one piece of work ([pool.BasePool.obtainFor]): recycling the mark
 * recycles them with it.
 */
class RecycleMark : PoolItem {
    override var parent: PoolItem? = null
    private val items = ArrayList<PoolItem>()

    /** Adds [item] to the items that go back with this mark. */
    fun track(item: PoolItem) {
        synchronized(items) { items.add(item) }
    }

    override fun reset() {
        val taken = synchronized(items) { items.toList().also { items.clear() } }
        taken.forEach { it.recycle() }
    }

    override fun recycle() {
        POOL.give(this)
    }

    companion object {
        @JvmField
        val POOL = BasePool(100) { RecycleMark() }
    }
}
