package ly.img.android.lannovo.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.panels.item.SpaceFillItem
import ly.img.android.lannovo.utils.ThreadUtils
import java.util.concurrent.Executors

/**
 * The list adapter of the editor's option lists (tools, quick options, filters, aspects ...). Each
 * [AdapterItem] names its layout and its view holder class; a click selects the item (when it is
 * selectable) and is handed to [itemClickListener].
 */
open class OptionAdapter : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    /** Called with the item that was clicked. */
    fun interface OnItemClickListener<T : AdapterItem?> {
        fun onItemClick(item: T)
    }

    /** The items of the list. */
    class DataSource {
        val items = ArrayList<AdapterItem>()

        /** The items ([items]), under the name the video library reads. */
        fun c(): List<AdapterItem> = items

        /** The item at [index]. */
        fun b(index: Int): AdapterItem = items[index]
    }

    /** Reports inserted and removed ranges to the list. */
    inner class Notifier {
        fun insertRange(start: Int, count: Int) = notifyItemRangeInserted(start, count)

        fun removeRange(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
    }

    /** A view holder of the list: it keeps the holder that the item's class names ([wrappedHolder]). */
    class OptionViewHolder(val wrappedHolder: ViewHolder<*, *>) : RecyclerView.ViewHolder(wrappedHolder.itemView) {
        fun unwrap(holder: ViewHolder<*, *>): RecyclerView.ViewHolder = holder
    }

    /** The base of the holders that items name with getViewHolderClass. */
    abstract class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Binds one item of type [D] to its view. Data that takes long to make ([A], e.g. a thumbnail)
     * is made off the main thread by [createAsyncData] and then bound with [bindData] (data, async).
     */
    abstract class ViewHolder<D : AdapterItem?, A>(v: View) : ItemViewHolder(v) {
        internal var adapter: OptionAdapter? = null
        internal var item: AdapterItem? = null
        private var bindCount = 0

        val stateHandler: StateHandler by lazy { StateHandler.findInViewContext(v.context) }

        val uiDensity: Float = v.resources.displayMetrics.density

        abstract fun bindData(data: D)

        open fun bindData(data: D, async: A) = Unit

        open fun createAsyncData(data: D): A? = null

        open fun setSelectedState(selected: Boolean) {
            itemView.isSelected = selected
        }

        /** Selects this holder's item in the list. */
        fun dispatchSelection() {
            val item = item ?: return
            adapter?.setSelection(item)
        }

        /** Hands this holder's item to the list's click listener. */
        fun dispatchOnItemClick() {
            val item = item ?: return
            adapter?.dispatchClick(item)
        }

        /** Binds this holder's item again. */
        fun dispatchInvalidate() {
            val item = item ?: return
            adapter?.updateItem(item)
        }

        @Suppress("UNCHECKED_CAST")
        internal fun bind(item: AdapterItem, selected: Boolean) {
            this.item = item
            val data = item as D
            val count = ++bindCount
            bindData(data)
            item.onBind(itemView)
            setSelectedState(selected)
            asyncExecutor.execute {
                val async = createAsyncData(data) ?: return@execute
                ThreadUtils.runOnMainThread {
                    // A holder that was bound to another item meanwhile drops the result.
                    if (count == bindCount) bindData(data, async)
                }
            }
        }
    }

    @JvmField
    val dataSource = DataSource()
    @JvmField
    val notifier = Notifier()

    var itemClickListener: OnItemClickListener<*>? = null

    /** The selected item, or null. */
    var selection: AdapterItem? = null
        private set

    /** Set when the items changed so that the list lays out its space again. */
    @JvmField
    var needsRefresh = false

    @JvmField
    var itemsChanged = false

    /** The list this adapter is attached to. */
    lateinit var container: RecyclerView
        private set

    /** Whether the attached list runs vertically. */
    val vertical: Boolean
        get() = (container.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL

    /** Shows [items]; null shows an empty list. */
    fun setItems(items: List<AdapterItem>?) {
        dataSource.items.clear()
        if (items != null) dataSource.items.addAll(items)
        if (selection != null && selection !in dataSource.items) selection = null
        notifyDataSetChanged()
        refreshSpace()
    }

    /** Selects [item] (null clears the selection); an item that is not selectable is ignored. */
    fun setSelection(item: AdapterItem?) {
        if (item != null && !item.isSelectable) return
        val old = selection
        if (old == item) return
        selection = item
        old?.let { updateItem(it) }
        item?.let { updateItem(it) }
    }

    fun select(position: Int) {
        dataSource.items.getOrNull(position)?.let { setSelection(it) }
    }

    /** Binds [item] again where it stands in the list. */
    fun updateItem(item: AdapterItem) {
        val index = dataSource.items.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    /** Binds every item again. */
    fun updateItems() {
        notifyItemRangeChanged(0, dataSource.items.size)
        refreshSpace()
    }

    fun notifyRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)

    fun notifyRangeInserted(start: Int, count: Int) {
        notifyItemRangeInserted(start, count)
        refreshSpace()
    }

    fun moveItem(from: Int, to: Int) {
        if (from !in dataSource.items.indices || to !in dataSource.items.indices) return
        dataSource.items.add(to, dataSource.items.removeAt(from))
        notifyItemMoved(from, to)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun dispatchClick(item: AdapterItem) {
        (itemClickListener as OnItemClickListener<AdapterItem?>?)?.onItemClick(item)
    }

    /** Shares the list's free space among its space fill items once it has been laid out. */
    private fun refreshSpace() {
        if (::container.isInitialized) container.post(spaceFill)
    }

    /**
     * Every space fill item gets the free space along the list (0 when the children overflow) and
     * the total fill weight, so that each takes its weight's share. (This was kind 0 of the merged
     * ActionRunnable.)
     */
    private val spaceFill = Runnable {
        val fillItems = dataSource.items.filterIsInstance<SpaceFillItem>()
        val weights = fillItems.sumOf { it.fillWeight }
        var used = 0
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index) ?: continue
            if (dataSource.items.getOrNull(container.getChildAdapterPosition(child)) is SpaceFillItem) continue
            used += if (vertical) child.measuredHeight else child.measuredWidth
        }
        val free = maxOf((if (vertical) container.height else container.width) - used, 0)
        for (item in fillItems) {
            item.fillNumerator = free
            item.fillDenominator = weights
            updateItem(item)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        container = recyclerView
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (needsRefresh || itemsChanged) {
                needsRefresh = false
                itemsChanged = false
                refreshSpace()
            }
        }
    }

    override fun getItemCount(): Int = dataSource.items.size

    /** Items of one holder class and layout share a view type. */
    override fun getItemViewType(position: Int): Int {
        val item = dataSource.items[position]
        val key = item.viewHolderClass to item.getLayout(LAYOUT_LIST)
        val index = viewTypes.indexOf(key)
        return if (index >= 0) index else viewTypes.size.also { viewTypes.add(key) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val (holderClass, layout) = viewTypes[viewType]
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val holder = holderClass.getConstructor(View::class.java).newInstance(view) as ViewHolder<*, *>
        holder.adapter = this
        return OptionViewHolder(holder)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = dataSource.items[position]
        holder.wrappedHolder.bind(item, item == selection)
    }

    private val viewTypes = ArrayList<Pair<Class<out ItemViewHolder>, Int>>()

    companion object {
        /** The layout type that list items are asked for. */
        const val LAYOUT_LIST = "list"

        private val asyncExecutor = Executors.newSingleThreadExecutor()
    }

    /** The items ([dataSource]), under the name the video library reads. */
    val s: DataSource get() = dataSource

    /** Scrolls the attached list to [item]; nothing happens for null or an item not in the list. */
    fun O(item: AdapterItem?) {
        val index = if (item == null) -1 else dataSource.items.indexOf(item)
        if (index >= 0 && ::container.isInitialized) container.smoothScrollToPosition(index)
    }

    /** [setSelection] under the name the video library calls. */
    fun U(item: AdapterItem?) = setSelection(item)
}
