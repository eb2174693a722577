package ly.img.android.lannovo.ui.panels.item

/** An entry of a list that stands for several items of type [T], one of them shown at a time. */
interface ItemList<T> {
    /** Shows the item of [id]; an unknown id leaves the shown item. */
    fun setSelectedId(id: String)

    /** The ids of all the items. */
    fun getIds(): Set<String>
}
