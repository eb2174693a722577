/*
 * Compares read records by contact nickname using the given string comparator; a missing contact
 * or nickname counts as an empty string.
 */
package app.chat2

import app.model.ReadRecordV2WithContact

class NameSortComparator
constructor(private val comparator: Comparator<String>) : Comparator<ReadRecordV2WithContact> {
    override fun compare(contact1: ReadRecordV2WithContact?, contact2: ReadRecordV2WithContact?) = comparator.compare((contact1 as ReadRecordV2WithContact).contact?.nickname ?: "", (contact2 as ReadRecordV2WithContact).contact?.nickname ?: "")
}
