package app.data.dao

import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.EntityExpiration
import app.entity.MessageTypingAndContact
import java.util.Date

/**
 * DAO for the MessageTyping table (MessageTypingDaoImpl): who is typing in which channel, until
 * when.
 */
interface ContactRequestDao {
    fun observeByChannel(channelId: Int): Flowable<List<MessageTypingAndContact>>

    /** Deletes the typing rows that expired before [date]. */
    fun deleteExpired(date: Date?): Completable

    fun deleteAll(): Completable

    fun deleteByUser(channelId: Int, userId: Int): Completable

    fun insert(typing: EntityExpiration): Completable
}
