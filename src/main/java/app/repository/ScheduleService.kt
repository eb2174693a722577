/*
 * Declares calendar sync, a Flowable event pager per category, and creating, scheduling and
 * cancelling reminders.
 */
package app.repository

import java.util.Date
import io.reactivex.Flowable

/** Reminders scheduled for records. */
interface ScheduleService {
    fun syncCalendar(): mv.o_2
    fun getEventPager(categoryLocal: Int): Flowable<*>
    fun createReminder(recordId: Int, category: Int): mv.o_2
    fun scheduleReminder(recordId: Int, category: Int, date: Date): mv.o_2
    /**
     * The only method with no reactive result.
     */
    fun clearReminders()
    fun cancelReminder(id: Int): mv.o_2
}
