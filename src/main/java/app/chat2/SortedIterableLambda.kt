/*
 * Sorts records by contact nickname in natural order; missing nicknames count as empty and come
 * first.
 */
package app.chat2

import app.model.ReadRecordV2WithContact

object SortedIterableLambda : (List<ReadRecordV2WithContact>) -> Iterable<ReadRecordV2WithContact> {
    override fun invoke(list: List<ReadRecordV2WithContact>): Iterable<ReadRecordV2WithContact> {
        return list.sortedWith(ChannelNameComparator(naturalOrder()))
    }
}
