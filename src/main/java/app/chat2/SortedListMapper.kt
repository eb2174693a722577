/*
 * Returns a new list sorted by contact nickname, ignoring case, with a missing nickname treated as
 * empty; for example, "bob" comes before "Carl".
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.ReadRecordV2WithContact

object SortedListMapper : Lambda<List<ReadRecordV2WithContact>>(1), Function1<List<ReadRecordV2WithContact>, List<ReadRecordV2WithContact>> {
  override fun invoke(list: List<ReadRecordV2WithContact>): List<ReadRecordV2WithContact> {
    return list.sortedWith(NameSortComparator((String.CASE_INSENSITIVE_ORDER)))
  }
}
