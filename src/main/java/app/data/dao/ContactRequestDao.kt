package app.data.dao

import app.entity.EntityExpiration
import java.util.Date

interface ContactRequestDao {
    /**
     * The result is typed as a non-null Int, unlike the nullable single-value lookups.
     */
    fun observeReminder(requestId: Int): nv.u_2<Int>

    fun pagedRemindersInRange(
        tenantId: Int,
        requestId: Int
    ): mv.i_2

    fun pagedRemindersBefore(date: Date?): mv.i_2

    fun pagedReminders(reminder: EntityExpiration): mv.i_2

    fun pagedRemindersFor(): mv.i_2
}
