/*
 * Presents a read-only List of wrapper objects over a raw list, followed by `offset` extra wrapper
 * items. Indices below list.size map to raw items, which `wrap` turns into wrappers on first
 * access and a WeakHashMap caches by raw item. Indices from list.size upward read extraItems,
 * which addItemProvider fills once at construction. Every search, iterator and subList goes
 * through get and size. The q_2 methods E and O are passed on to the raw list only when it is
 * itself a q_2; otherwise they do nothing.
 */
package app.playback

import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.q_2
import java.util.ArrayList
import java.util.WeakHashMap

class WrappedList<RawType : Any, WrapperType : Any>(
        private val list: List<RawType>,
        addItemProvider: ((Int) -> WrapperType)?,
        private val offset: Int,
        private val wrap: (RawType) -> WrapperType) : List<WrapperType>, q_2 {

    /**
     * Keys are raw items matched by their equals/hashCode; weak keys let an entry drop once its
     * raw item is unreferenced elsewhere, after which get builds a fresh wrapper.
     */
    private val cache = WeakHashMap<RawType, WrapperType>()
    /**
     * Filled eagerly: the provider is called with 0 until offset, so offset 2 calls it with 0 and
     * then 1.
     */
    private val extraItems: ArrayList<WrapperType> = addItemProvider?.let {
        ArrayList<WrapperType>(offset).apply {
            for (i in 0 until offset) {
                add(it.invoke(i))
            }
        }
    } ?: ArrayList()

    override fun E(callback: DataSourceArrayList.a_2) {
        if (list is q_2) list.E(callback)
    }

    override fun O(callback: DataSourceArrayList.a_2) {
        if (list is q_2) list.O(callback)
    }

    override fun containsAll(elements: Collection<WrapperType>): Boolean {
        elements.forEach {
            if (!this.contains(it)) return false
        }
        return true
    }

    override fun get(index: Int): WrapperType {
        // Example: raw size 3, offset 2. Indices 0..2 wrap raw items, while 3 and 4 read
        // extraItems[0] and extraItems[1].
        return if (index in 0..list.size - 1) {
            val rawData = list[index]
            cache.getOrPut(rawData) {
                wrap(rawData)
            }
        } else {
            extraItems[index - list.size]
        }
    }

    /**
     * Linear scan through get, so every raw item it passes is wrapped and cached.
     */
    override fun indexOf(element: WrapperType): Int {
        (0 until this.size).forEach {
            if (this[it] == element) return it
        }
        return -1
    }

    override fun contains(element: WrapperType): Boolean = indexOf(element) != -1
    override fun isEmpty(): Boolean = size < 1
    override fun iterator(): Iterator<WrapperType> = WrappedListIterator()
    override fun lastIndexOf(element: WrapperType): Int {
        for (i in (size - 1) downTo 0) {
            if (this[i] == element) return i
        }
        return -1
    }

    override fun listIterator(): ListIterator<WrapperType> = WrappedListIterator()
    /**
     * The start index is not range-checked here; the first next() goes through get.
     */
    override fun listIterator(index: Int): ListIterator<WrapperType> = WrappedListIterator().apply { i = index }

    override fun subList(fromIndex: Int, toIndex: Int): List<WrapperType> {
        return ArrayList<WrapperType>(toIndex - fromIndex).apply {
            for (i in 0 until (toIndex - fromIndex)) {
                add(this@WrappedList[fromIndex + i])
            }
        }
    }

    /**
     * Counts the extra items, so they follow the raw items in every index range.
     */
    override val size: Int
        get() = list.size + offset

    private inner class WrappedListIterator : ListIterator<WrapperType> {

        var i = 0

        /**
         * Reads the outer size on each call, so iteration follows the raw list's current length.
         */
        override fun hasNext(): Boolean = this@WrappedList.size > i
        override fun hasPrevious(): Boolean = i > 0
        override fun next(): WrapperType = this@WrappedList[i++]
        override fun nextIndex(): Int = i
        override fun previous(): WrapperType = this@WrappedList[--i]
        override fun previousIndex(): Int = i - 1
    }

}
