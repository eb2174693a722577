package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/**
 * Two entries in one place of a list (a crop aspect and its swapped form, like 16:9 and 9:16): it
 * shows one of them at a time, with that one's id, name and icon; [toggle] shows the other.
 */
open class ListItemPair : ListItem, ItemList<ListItem> {

    val first: ListItem
    val second: ListItem

    /** Whether [second] is the entry shown. */
    var showsSecond = false
        private set

    constructor(first: ListItem, second: ListItem) : super() {
        this.first = first
        this.second = second
        show(first)
    }

    constructor(parcel: Parcel) : super(parcel) {
        first = parcel.readParcelable(ListItem::class.java.classLoader)!!
        second = parcel.readParcelable(ListItem::class.java.classLoader)!!
        showsSecond = parcel.readInt() != 0
    }

    /** The entry shown. */
    val current: ListItem get() = if (showsSecond) second else first

    /** Shows the other entry. */
    fun toggle() {
        showsSecond = !showsSecond
        show(current)
    }

    private fun show(item: ListItem) {
        id = item.id
        nameRes = item.nameRes
        imageSource = item.imageSource
    }

    override fun setSelectedId(id: String) {
        when (id) {
            first.id -> if (showsSecond) toggle()
            second.id -> if (!showsSecond) toggle()
        }
    }

    override fun getIds(): Set<String> = setOfNotNull(first.id, second.id)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(first, flags)
        dest.writeParcelable(second, flags)
        dest.writeInt(if (showsSecond) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListItemPair> {
            override fun createFromParcel(parcel: Parcel) = ListItemPair(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ListItemPair>(size)
        }
    }
}
