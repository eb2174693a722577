// Stand-in for androidx.recyclerview.selection (recyclerview-selection), which no registry serves:
// only the members the app calls. Keeps the set of selected keys, asks the predicate, tells the
// observers and the adapter, and starts/extends selection by long-press and tap on the list.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

abstract class ItemKeyProvider<K>(val scope: Int = SCOPE_MAPPED) {
    abstract fun getKey(position: Int): K?
    abstract fun getPosition(key: K): Int

    companion object {
        const val SCOPE_MAPPED = 0
        const val SCOPE_CACHED = 1
    }
}

abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(e: MotionEvent): ItemDetails<K>?

    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int
        abstract fun getSelectionKey(): K?
    }
}

abstract class StorageStrategy<K> {
    /**
     * This StringStorage saves and restores nothing, unlike the library's, which writes the
     * selected keys to a Bundle so that a tracker can restore them; here a selection does not
     * outlive the tracker.
     */
    class StringStorage : StorageStrategy<String>()

    companion object {
        @JvmStatic
        fun createStringStorage(): StorageStrategy<String> = StringStorage()
    }
}

class Selection<K> : Iterable<K> {
    internal val keys = LinkedHashSet<K>()
    override fun iterator(): Iterator<K> = keys.toList().iterator()
    fun size(): Int = keys.size
    fun isEmpty(): Boolean = keys.isEmpty()
    operator fun contains(key: K): Boolean = key in keys
}

abstract class SelectionTracker<K> {
    abstract val selection: Selection<K>
    abstract fun hasSelection(): Boolean
    abstract fun isSelected(key: K?): Boolean
    abstract fun select(key: K): Boolean
    abstract fun deselect(key: K): Boolean
    abstract fun clearSelection(): Boolean
    abstract fun addObserver(observer: SelectionObserver<K>)

    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}
        open fun onSelectionRefresh() {}
        open fun onSelectionChanged() {}
        open fun onSelectionRestored() {}
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>,
    ) {
        var selectionPredicate: SelectionPredicate<K>? = null

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { selectionPredicate = predicate }

        fun build(): DefaultSelectionTracker<K> {
            val tracker = DefaultSelectionTracker(selectionId, keyProvider, selectionPredicate, recyclerView.adapter)
            // The release that ends a long press belongs to it: it toggles nothing.
            var longPressed = false
            val gestures = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    detailsLookup.getItemDetails(e)?.getSelectionKey()?.let { longPressed = tracker.select(it) }
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.actionMasked == MotionEvent.ACTION_DOWN) longPressed = false
                    gestures.onTouchEvent(e)
                    if (longPressed && e.actionMasked == MotionEvent.ACTION_UP) return true
                    // While a selection exists a tap toggles the item under it instead of clicking it.
                    if (e.actionMasked != MotionEvent.ACTION_UP || !tracker.hasSelection()) return false
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
                    if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
                    return true
                }
            })
            return tracker
        }
    }
}

/** Selection bookkeeping: the selected keys, checked by the predicate, reported to observers and the adapter. */
class DefaultSelectionTracker<K>(
    val selectionId: String,
    private val keyProvider: ItemKeyProvider<K>,
    private val predicate: SelectionTracker.SelectionPredicate<K>?,
    private val adapter: RecyclerView.Adapter<*>?,
) : SelectionTracker<K>() {
    override val selection = Selection<K>()
    /**
     * Observers here never get onSelectionRefresh or onSelectionRestored, and keys stay selected
     * after their items leave the adapter, unlike the library, which calls those on data changes
     * and on restored state and drops keys that no longer map to a position.
     */
    private val observers = ArrayList<SelectionTracker.SelectionObserver<K>>()

    override fun hasSelection() = !selection.isEmpty()
    override fun isSelected(key: K?) = key != null && key in selection
    override fun addObserver(observer: SelectionObserver<K>) { observers.add(observer) }

    override fun select(key: K): Boolean {
        if (key in selection || predicate?.canSetStateForKey(key, true) == false) return false
        if (predicate?.canSelectMultiple() == false) clear(notify = false)
        selection.keys.add(key)
        changed(key, true)
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    override fun deselect(key: K): Boolean {
        if (key !in selection || predicate?.canSetStateForKey(key, false) == false) return false
        selection.keys.remove(key)
        changed(key, false)
        observers.forEach { it.onSelectionChanged() }
        return true
    }

    override fun clearSelection(): Boolean = clear(notify = true)

    private fun clear(notify: Boolean): Boolean {
        if (selection.isEmpty()) return false
        val old = selection.keys.toList()
        selection.keys.clear()
        old.forEach { changed(it, false) }
        if (notify) observers.forEach { it.onSelectionChanged() }
        return true
    }

    private fun changed(key: K, selected: Boolean) {
        observers.forEach { it.onItemStateChanged(key, selected) }
        val position = keyProvider.getPosition(key)
        if (position >= 0) adapter?.notifyItemChanged(position, SELECTION_CHANGED_MARKER)
    }

    companion object {
        const val SELECTION_CHANGED_MARKER = "Selection-Changed"
    }
}
