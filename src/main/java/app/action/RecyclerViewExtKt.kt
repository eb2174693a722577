/*
 * Appends items by submitting a copy of the current list plus them; empty input submits nothing.
 */
package app.action

import androidx.recyclerview.widget.ListAdapter

internal fun <T> ListAdapter<T, *>.addAllItems(list: List<T>) {
  if (list.isNotEmpty()) {
    val newList = currentList.toMutableList()
    newList.addAll(list)
    submitList(newList)
  }
}
