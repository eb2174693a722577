package app.data.dao

import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityExpiration
import java.util.Date

interface ContactRequestDao {
    /**
     * The result is typed as a non-null Int, unlike the nullable single-value lookups.
     */
    fun observeReminder(requestId: Int): Flowable<Int>

    fun pagedRemindersInRange(
        tenantId: Int,
        requestId: Int
    ): Completable

    fun pagedRemindersBefore(date: Date?): Completable

    fun pagedReminders(reminder: EntityExpiration): Completable

    fun pagedRemindersFor(): Completable
}
