/*
 * Attaches a possibly null Contact to a ReadRecordV2.
 */
package app.model

data class ReadRecordV2WithContact(
    val readRecordV2: ReadRecordV2,
    val contact: Contact?
)
