package ly.img.android.lannovo.utils

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A list that the editor's item lists show: every change is told to the registered callbacks
 * ([E]) and to the [internalListener], and items that are [LinkedElement]s are kept linked to
 * their neighbours.
 */
open class DataSourceArrayList<T> : ArrayList<T>, Parcelable, q_2 {

    /** The callbacks of a list change; indices are those of the list as passed. */
    interface a_2 {
        /** The item at [index] has changed. */
        fun c(index: Int, list: List<*>)
        /** The items from [fromIndex] until [toIndex] have changed. */
        fun e(fromIndex: Int, list: List<*>, toIndex: Int)
        /** An item was added at [index]. */
        fun i(index: Int, list: List<*>)
        /** The item at [index] is about to be removed. */
        fun I(index: Int, list: List<*>)
        /** Items were added from [fromIndex] until [toIndex]. */
        fun J(fromIndex: Int, list: List<*>, toIndex: Int)
        /** The items from [fromIndex] to [toIndex] (inclusive) are about to be removed. */
        fun N(fromIndex: Int, list: List<*>, toIndex: Int)
        /** The whole list has changed. */
        fun P(list: List<*>)
        /** The item at [index] has been removed. */
        fun V(index: Int, list: List<*>) {}
    }

    /** The list's own listener, told of changes in the form the list's owner needs. */
    interface DataSourceListener {
        fun onItemAdded(position: Int, item: MutableList<out Any>)
        fun onItemRangeAdded(startPosition: Int, itemList: MutableList<out Any>, count: Int)
        fun onItemRangeRemoved(position: Int, item: MutableList<out Any>, count: Int)
        fun onListChanged(item: MutableList<out Any>)
        fun onItemRemoved(position: Int, item: MutableList<out Any>)
        fun onItemsSet(position: Int, sublist: MutableList<out Any>)
        fun onItemMoved(position: Int, itemList: MutableList<out Any>, toPosition: Int)
        fun onItemChanged(indexWhereChangeFrom: Int, changeSet: MutableList<out Any>)
    }

    /** An item that knows its neighbours in the list. */
    interface LinkedElement<T> {
        fun setPreviousPart(previous: T?)
        fun setNextPart(next: T?)
    }

    @Transient
    private val callbacks = CopyOnWriteArraySet<a_2>()

    var internalListener: DataSourceListener? = null

    constructor() : super()

    constructor(capacity: Int) : super(capacity)

    /** [flags] is kept for the callers that pass it; it changes nothing yet. */
    @Suppress("UNUSED_PARAMETER")
    constructor(capacity: Int, flags: Int) : super(capacity)

    constructor(toClone: Collection<T>) : super(toClone)

    /** The items are read into a plain list first: a subclass's add() must not run before its own fields exist. */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : super(ArrayList<Any?>().also { parcel.readList(it, DataSourceArrayList::class.java.classLoader) } as Collection<T>)

    override fun E(callback: a_2) {
        callbacks.add(callback)
    }

    override fun O(callback: a_2) {
        callbacks.remove(callback)
    }

    fun addCallback(callback: a_2) = E(callback)

    fun removeCallback(callback: a_2) = O(callback)

    @Suppress("UNCHECKED_CAST")
    private val anyList: MutableList<out Any> get() = this as MutableList<out Any>

    private fun relink() {
        for (i in indices) {
            @Suppress("UNCHECKED_CAST")
            (get(i) as? LinkedElement<T>)?.apply {
                setPreviousPart(if (i > 0) get(i - 1) else null)
                setNextPart(if (i < size - 1) get(i + 1) else null)
            }
        }
    }

    override fun add(element: T): Boolean {
        val result = super.add(element)
        relink()
        callbacks.forEach { it.i(size - 1, this) }
        internalListener?.onItemAdded(size - 1, anyList)
        return result
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        relink()
        callbacks.forEach { it.i(index, this) }
        internalListener?.onItemAdded(index, anyList)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val start = size
        val result = super.addAll(elements)
        relink()
        callbacks.forEach { it.J(start, this, size) }
        internalListener?.onItemRangeAdded(start, anyList, elements.size)
        return result
    }

    override fun set(index: Int, element: T): T {
        val old = super.set(index, element)
        relink()
        callbacks.forEach { it.c(index, this) }
        internalListener?.onItemChanged(index, anyList)
        return old
    }

    override fun removeAt(index: Int): T {
        callbacks.forEach { it.I(index, this) }
        val old = super.removeAt(index)
        relink()
        callbacks.forEach { it.V(index, this) }
        internalListener?.onItemRemoved(index, anyList)
        return old
    }

    override fun remove(element: T): Boolean {
        val index = indexOf(element)
        if (index < 0) return false
        removeAt(index)
        return true
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        val result = super.removeAll(elements.toSet())
        if (result) listChanged()
        return result
    }

    override fun clear() {
        if (isEmpty()) return
        val last = size - 1
        callbacks.forEach { it.N(0, this, last) }
        super.clear()
        callbacks.forEach { it.P(this) }
        internalListener?.onItemRangeRemoved(0, anyList, last + 1)
    }

    /** Replaces the content with [elements] and tells it as one change. */
    fun setAll(elements: Collection<T>) {
        super.clear()
        super.addAll(elements)
        listChanged()
    }

    private fun listChanged() {
        relink()
        callbacks.forEach { it.P(this) }
        internalListener?.onListChanged(anyList)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(this)
    }

    object ParcelHelper {
        @JvmStatic
        fun <T> fromParcel(parcel: Parcel, loader: ClassLoader?): DataSourceArrayList<T> =
            DataSourceArrayList<T>().also {
                @Suppress("UNCHECKED_CAST")
                parcel.readList(it as MutableList<Any?>, loader)
                it.relink()
            }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<DataSourceArrayList<*>> {
        override fun createFromParcel(parcel: Parcel) = DataSourceArrayList<Any?>(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DataSourceArrayList<*>>(size)

        fun <T> readList(parcel: Parcel, loader: ClassLoader?): DataSourceArrayList<T> =
            ParcelHelper.fromParcel(parcel, loader)
    }

    /** Replaces the content with [list]; subclasses that index their items index them again. */
    open fun h0(list: List<T>) = setAll(list)
}
