/*
 * Keeps an indexable list of id-carrying items together with a map from id to item, so a lookup by
 * id does not scan the list. Every insertion path (add, addAll, set, h0) goes through registerId,
 * and the removal paths drop the matching keys, so the map follows the list. Parcelling writes the
 * list through the superclass and then the map entries, each value preceded by its class, and the
 * Parcel constructor reads them back in that same order. findItem can also search one level into
 * folder items, using the map of each folder's own list.
 */
package app.items

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import ly.img.android.lannovo.ui.panels.item.AbstractIdItem
import ly.img.android.lannovo.ui.panels.item.FolderItem
import ly.img.android.lannovo.ui.panels.item.e0_2
import ly.img.android.lannovo.ui.panels.item.FontItem
import ly.img.android.lannovo.utils.DataSourceArrayList

open class DataSourceIdItemList<TYPE : AbstractIdItem> : DataSourceArrayList<TYPE> {

  @JvmField
  val itemsById = HashMap<String?, TYPE?>()

  constructor() : super(0)

  constructor(capacity: Int) : super(capacity, 0)

  constructor(toClone: DataSourceIdItemList<TYPE>) : super(toClone)

  /**
   * Reads what writeToParcel wrote after the list data: a count, then for each entry a key and a
   * class. An entry whose class was written as null is skipped, so that key does not come back
   * into the map.
   */
  constructor(`in`: Parcel) : super(`in`) {
    val size = `in`.readInt()
    if (size > 0) {
      for (i in 0 until size) {
        val key = `in`.readString()
        val classOfValue = `in`.readSerializable() as Class<*>?
        if (classOfValue != null) {
          itemsById[key] = `in`.readValue(classOfValue.classLoader) as TYPE?
        }
      }
    }
  }

  override fun add(index: Int, element: TYPE) {
    registerId(element)
    super.add(index, element)
  }

  override fun addAll(elements: Collection<TYPE>): Boolean {
    val b = super.addAll(elements)
    for (item in elements) {
      registerId(item)
    }
    return b
  }

  override fun clear() {
    itemsById.clear()
    super.clear()
  }

  /**
   * After the superclass takes the new entries, the map is rebuilt from the list's current
   * contents, so ids of entries that are gone do not linger.
   */
  override fun h0(list: List<TYPE>) {
    super.h0(list)

    itemsById.clear()
    for (i in 0 until size) {
      registerId(get(i))
    }
  }

  override fun add(item: TYPE): Boolean {
    registerId(item)
    return super.add(item)
  }

  /**
   * Looks the item up by id; with [deepSearch] also inside the lists of folder items, one level deep.
   */
  fun findItem(id: String?, deepSearch: Boolean): TYPE? {
    // A hit in the map ends the search, and the list is walked only on a miss with deepSearch.
    var item: TYPE? = itemsById[id]
    if (item == null && deepSearch) {
      for (parentItem in this) {
        if (parentItem is FolderItem) {
          val list = parentItem.itemList
          // Each folder's list is searched only through its own map, without recursion, so an item
          // two folders deep is not found. The first folder with a match wins.
          item = findById(list as DataSourceIdItemList<TYPE>, id) as TYPE?
          if (item != null) {
            break
          }
        }
      }
    }

    return item
  }

  override fun remove(item: TYPE): Boolean {
    // The item's own id is always dropped. For e0_2 items, each id from getIds() is dropped only
    // where it still maps to this same instance, which keeps entries another item registered
    // first.
    itemsById.remove(item.id)
    if (item is e0_2) {
      for (id in item.getIds() as Set<String>) {
        if (itemsById[id] === item) itemsById.remove(id)
      }
    }
    return super.remove(item)
  }

  override fun removeAll(items: Collection<TYPE>): Boolean {
    val b = super.removeAll(items)
    for (item in items) {
      itemsById.remove(item.id)
    }
    return b
  }

  override fun removeRange(fromIndex: Int, toIndex: Int) {
    if (fromIndex < toIndex) {
      for (i in fromIndex until toIndex) {
        // Ids are read before the superclass removes the range, because get(i) no longer returns
        // these items afterwards.
        itemsById.remove(get(i).id)
      }
    }
    super.removeRange(fromIndex, toIndex)
  }

  override operator fun set(i: Int, item: TYPE): TYPE {
    val t = super.set(i, item)

    // The replaced item's id is dropped before the new item registers, so the new item can take
    // that id. For example, replacing an item with id "a" by another item with id "a" leaves the
    // map pointing at the new one.
    itemsById.remove(t.id)

    registerId(item)
    return t
  }

  fun indexOfItemType(item: FontItem): Int {
    // The FontItem is cast to the element type so the plain indexOf can compare it. The result is
    // -1 when the item is absent.
    return super.indexOf(item as TYPE)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)

    // The count covers every map entry, including null values, so the reader finds a class slot
    // for each one.
    dest.writeInt(itemsById.size)
    for ((key, v) in itemsById) {
      dest.writeString(key)
      if (v != null) {
        dest.writeSerializable(v.javaClass)
        dest.writeValue(v)
      } else {
        dest.writeSerializable(null)
      }
    }
  }

  fun registerId(item: TYPE) {
    if (item is e0_2) {
      for (id in item.getIds() as Set<String>) {
        // containsKey, not a null check, decides here, so the first registration of an id holds
        // until that id is removed.
        if(!itemsById.containsKey(id))itemsById[id] = item
      }
    } else if(!itemsById.containsKey(item.id)){
      itemsById[item.id] = item
    }
  }

  override fun addAll(index: Int, elements: Collection<TYPE>): Boolean {
    val b = super.addAll(index, elements)
    for (item in elements) {
      registerId(item)
    }
    return b
  }

  companion object CREATOR : Parcelable.Creator<DataSourceIdItemList<*>> {
    override fun createFromParcel(parcel: Parcel): DataSourceIdItemList<*> {
      return DataSourceIdItemList<AbstractIdItem>(parcel)
    }

    override fun newArray(size: Int): Array<DataSourceIdItemList<*>?> {
      return arrayOfNulls(size)
    }

    @JvmStatic
    fun <T : AbstractIdItem> fromParcel(parcel: Parcel, classLoader: ClassLoader?): DataSourceIdItemList<T> {
      var size = parcel.readInt()
      // Expects a count followed by that many values written with writeValue, and rejects a
      // negative count.
      if (size < 0) throw RuntimeException("Is required to be not null")
      val list = DataSourceIdItemList<T>(size)
      while (size > 0) {
        list.add(parcel.readValue(classLoader) as T)
        size--
      }
      return list
    }


    @JvmStatic
    fun <T : AbstractIdItem> findById(list: DataSourceIdItemList<T>, id: String?): T? {
      return list.findItem(id, false)
    }
  }

  /** Replaces the entries with those of [list], keeping this list object (its holders see the new entries). */
  fun replaceWith(list: List<TYPE>) = h0(list)
}
