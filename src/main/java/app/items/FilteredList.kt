/*
 * Mirrors a source list, holding only the source items the filter accepts (all of them when filter
 * is null), in the same relative order as in the source. The overrides of the
 * DataSourceArrayList.a_2 methods adjust the mirror for single indexes or index ranges of the
 * source, and P rebuilds it through refilter. insertOrdered and refilter read source by index, so
 * source has to be set before they run.
 */
package app.items

import ly.img.android.lannovo.utils.DataSourceArrayList

class FilteredList<T> : DataSourceArrayList<T>(0), DataSourceArrayList.a_2 {
  @JvmField
  var source: DataSourceArrayList<T> = DataSourceArrayList<T>(0)

  @JvmField
  var filter: Filter<T>? = null

  override fun I(index: Int, list: List<*>) {
    remove(source[index])
  }

  /**
   * Runs c for each source index from fromIndex up to, but not including, toIndex. The IntArray
   * only sets the number of steps.
   */
  override fun J(fromIndex: Int, list: List<*>, toIndex: Int) {
    if (fromIndex < toIndex) {
      IntArray(toIndex - fromIndex).mapIndexed { i, _ ->
        c(i + fromIndex, list)
      }
    }
  }

  override fun N(fromIndex: Int, list: List<*>, toIndex: Int) {

    if (fromIndex <= toIndex) {
      // toIndex is inclusive here
      IntArray(toIndex - fromIndex + 1).mapIndexed { i, _ ->
        remove(source[i + fromIndex])
      }
    }
  }

  override fun P(list: List<*>) {
    refilter()
  }

  override fun V(index: Int, list: List<*>) {
  }

  override fun c(index: Int, list: List<*>) {
    val item = source[index]

    // A null filter keeps the item. A rejected item is removed, and an accepted item missing here
    // is placed by insertOrdered.
    val drop = filter?.let { filter ->
      !filter(item)
    } ?: false
    if (drop) {
      remove(item)
    } else if (!contains(item)) {
      insertOrdered(index)
    }
  }

  override fun e(fromIndex: Int, list: List<*>, toIndex: Int) {
  }

  /**
   * First drops entries that are no longer in source, then settles the item at index against the
   * filter, the same way refilter does for each item.
   */
  override fun i(index: Int, list: List<*>) {
    val count = size
    var i = 0
    while (i < count) {
      try {
        if (!source.contains(get(i))) {
          removeAt(i)
          i--
        }
      } catch (ex: Exception) {
      }
      i++
    }

    val item = source[index]
    val contains = contains(item)
    val match = filter?.let { filter ->
      filter(item)
    } ?: true

    if (match && !contains) {
      insertOrdered(index)
    } else if (!match && contains) {
      remove(item)
    }
  }

  /**
   * Inserts the source item right after the closest preceding source item already in this list, or at the start.
   *
   * @param insertPosition source index position to insert
   */
  fun insertOrdered(insertPosition: Int) {
    // For example, with source [a,b,c,d] and this list [a,c], inserting d scans back to c at
    // position 1 and adds d at 2, giving [a,c,d].
    val item = source[insertPosition]
    var i = insertPosition - 1
    while (i >= 0) {
      val index = indexOf(source[i])
      if (index > -1) {
        add(index + 1, item)
        return
      }
      i--
    }
    add(0, item)
  }

  fun refilter() {
    val count = source.size
    for (i in 0 until count) {
      val item = source[i]
      val contains = contains(item)
      val match = filter?.let { filter ->
        filter(item)
      } ?: true
      // Walking the source forward means each insertOrdered call finds the earlier accepted items
      // already placed.
      if (match && !contains) {
        insertOrdered(i)
      } else if (!match && contains) {
        remove(item)
      }
    }
    val ownCount = size
    var i = 0
    // This pass drops entries whose item is gone from source. i is stepped back after removeAt so
    // that the entry shifted into that slot is checked next.
    while (i < ownCount) {
      try {
        if (!source.contains(get(i))) {
          removeAt(i)
          i--
        }
      } catch (ex: Exception) {
      }
      i++
    }
  }

  /** Re-runs the filter over the whole source. */
  fun refresh() = refilter()
}

/** Tells whether an item of the source stays in a [FilteredList]. */
typealias Filter<T> = (T) -> Boolean

