/*
 * Groups several id items into one entry that shows one of them at a time, chosen by currentIndex.
 * It delegates its id, name and aspect lookups to that current item. setSelectedId maps an id to
 * its index through a lazily built map, so the same entry answers for every id in the group. It
 * uses the crop toggle layout and view holder, and it parcels its item list after the superclass
 * data.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import assets.AspectBase
import ly.img.android.lannovo.backend.model.config.CropAspectAsset as CropAspect
import config.AspectMap
import id.co.velrotro.app.R
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.viewholder.CropViewHolder
import ly.img.android.lannovo.utils.DataSourceArrayList

class ToggleAspectItem : IdItem, ItemList<IdItem> {

    val items: List<IdItem>

    var currentIndex: Int = 0

    /**
     * Built on first use from items. If two items share an id, the later index wins.
     */
    private val idIndexMap: HashMap<String, Int> by lazy {
        val map = HashMap<String, Int>(items.size)
        items.forEachIndexed { index, item -> map[item.id] = index }
        map
    }

    /**
     * Needs at least one item, because items[0] supplies the initial id; a call with no items
     * throws.
     */
    constructor(vararg items: IdItem) : super(items[0].id) {
        this.items = items.toList()
    }

    override fun setSelectedId(id: String) {
        // An unknown id leaves the current index unchanged.
        currentIndex = idIndexMap[id] ?: currentIndex
    }

    override fun <T : AspectBase> getAspect(aspectMap: AspectMap<T>): T? {
        return items[currentIndex].getAspect(aspectMap)
    }

    override fun getDisplayName(cropAspectMap: AspectMap<CropAspect>): String? {
        if (getName() == null) {
            // Only when the current item has no name is a label built from the aspect. For
            // example, width 16 and height 9 give "16 : 9".
            getAspect(cropAspectMap)?.let { setName("${it.width} : ${it.height}") }
        }
        // Falls back to the superclass name when no name is available.
        return getName() ?: super.getName()
    }

    override fun getId(): String {
        return items[currentIndex].id
    }

    override fun getIds(): Set<String> {
        return idIndexMap.keys
    }

    override fun getName(): String? {
        return items[currentIndex].name
    }

    override fun isSelectable(): Boolean {
        return true
    }

    override fun getLayout(): Int {
        return R.layout.imgly_list_item_crop_toggle
    }

    override fun getViewHolderClass(): Class<out OptionAdapter.ViewHolder<*, *>>? {
        return CropViewHolder::class.java
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ToggleAspectItem

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(items)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads back the list that writeList stored in writeToParcel, using the class loader of
        // IdItem.
        items = DataSourceArrayList.CREATOR.readList(parcel, IdItem::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ToggleAspectItem> {
        override fun createFromParcel(parcel: Parcel): ToggleAspectItem {
            return ToggleAspectItem(parcel)
        }

        override fun newArray(size: Int): Array<ToggleAspectItem?> {
            return arrayOfNulls(size)
        }
    }

    /** [currentIndex] and [items] under the names the crop view holder uses. */
    var d: Int
        get() = currentIndex
        set(value) {
            currentIndex = value
        }

    val b: List<IdItem>
        get() = items
}
