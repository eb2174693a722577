package app.util

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/** Date helpers of the room's message checks. */
object ContactFilter {
    /** [date] as a local date and time in the device's time zone. */
    fun toLocalDateTime(date: Date): LocalDateTime = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
}
