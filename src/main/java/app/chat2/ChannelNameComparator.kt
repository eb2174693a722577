package app.chat2

import app.model.ReadRecordV2WithContact
import java.util.Comparator

/**
 * Compares records by their contact's nickname, a missing one counting as empty.
 */
class ChannelNameComparator(private val delegate: Comparator<String>) : Comparator<ReadRecordV2WithContact> {
    override fun compare(a: ReadRecordV2WithContact, b: ReadRecordV2WithContact): Int {
        val aName = a.contact?.nickname ?: ""
        val bName = b.contact?.nickname ?: ""
        // Ordering comes entirely from delegate; with natural order an empty name sorts before
        // "Ann".
        return delegate.compare(aName, bName)
    }
}
