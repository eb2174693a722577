package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of the crop list for two items whose ids name swapped ratios (16:9 and 9:16): id and
 * aspect follow the item shown, and selecting the other id turns the entry round.
 */
class ListItemPair : ListItem, ItemList<ListItem> {

    val first: ListItem
    val second: ListItem

    /** Whether [second] is the item shown. */
    var showsSecond = false

    constructor(first: ListItem, second: ListItem) : super(0, first.id, null) {
        this.first = first
        this.second = second
    }

    constructor(parcel: Parcel) : super(parcel) {
        first = parcel.readParcelable(ListItem::class.java.classLoader)!!
        second = parcel.readParcelable(ListItem::class.java.classLoader)!!
        showsSecond = parcel.readInt() != 0
    }

    /** The item shown. */
    val current: ListItem
        get() = if (showsSecond) second else first

    override fun setSelectedId(id: String) {
        when (id) {
            first.id -> showsSecond = false
            second.id -> showsSecond = true
        }
        this.id = current.id
    }

    override fun getIds(): Set<String> = listOfNotNull(first.id, second.id).toSet()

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
