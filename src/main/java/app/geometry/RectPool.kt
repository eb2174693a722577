package app.geometry

import android.graphics.Rect

/** Reused rects (and scopes of temporaries) for drawing and layout code that runs often. */
object RectPool {

    /** Keeps handed back objects of one kind and hands them out again before making new ones. */
    class Recycler<T : Any>(private val create: () -> T) {
        private val free = ArrayDeque<T>()

        @Synchronized
        fun obtain(): T = free.removeLastOrNull() ?: create()

        @Synchronized
        fun recycle(value: T) {
            if (free.size < MAX_FREE) free.addLast(value)
        }
    }

    /** The temporaries of one drawing pass: [tracked] holds them, [mark] flags those it owns. */
    class Scope {
        val tracked = ArrayList<Any>()
        private val marked = ArrayList<Any>()

        fun mark(value: Any) {
            marked.add(value)
        }

        /** Hands the scope back with its temporaries dropped. */
        fun recycle() {
            tracked.clear()
            marked.clear()
            pool.recycle(this)
        }
    }

    private const val MAX_FREE = 64

    @JvmField
    val recycler = Recycler { Rect() }

    @JvmField
    val pool = Recycler { Scope() }

    /** An empty rect from the pool. */
    @JvmStatic
    fun obtain(): Rect = recycler.obtain().also { it.setEmpty() }

    @JvmStatic
    fun obtainRect(): Rect = obtain()

    @JvmStatic
    fun recycle(rect: Rect) = recycler.recycle(rect)
}
