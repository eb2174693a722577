package app.data

import java.util.Date

/**
 * One health card record as the health card list shows it: a dated row (title, hospital as
 * subtitle, diagnosis as description) whose one child is the scanned card image.
 */
class DateItem(
    val id: Long,
    val title: String,
    val description: String,
    val subtitle: String,
    val date: Date,
    val imageBytes: ByteArray
)
