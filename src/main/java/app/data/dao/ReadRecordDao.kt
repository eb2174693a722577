package app.data.dao

import app.entity.EntityReadRecordV2
import app.entity.EntityReadRecordV2WithEntityContact
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

/**
 * DAO for the ReadRecordsV2 table (ReadRecordDaoImpl): who has read or received which message of a
 * channel.
 */
interface ReadRecordDao {
    /** Deletes the channel's records of every user not in [userIds]. */
    fun observeUserList(channelId: Int, userIds: ArrayList<Int>): Completable

    /** Deletes the channel's records of the users in [userIds]. */
    fun observeContacts(channelId: Int, userIds: List<Int>): Completable

    fun countReadMessages(channelId: Int, userId: Int, messageId: Long): Single<Boolean>

    fun countDeliveredMessages(channelId: Int, userId: Int, messageId: Long): Single<Boolean>

    /** Sets last_delivered_message_id of one member. */
    fun observeReadRecords(channelId: Int, userId: Int, messageId: Long): Completable

    fun getDeliveredAfterJoin(channelId: Int, messageId: Long, joinedAt: Date?): Flowable<List<EntityReadRecordV2WithEntityContact>>

    fun observeByChannel(readRecord: EntityReadRecordV2): Completable

    /** Sets last_read_message_id of one member. */
    fun observeLastRead(channelId: Int, userId: Int, messageId: Long): Completable

    fun observeJoinedAfter(channelId: Int, userId: Int, joinedAt: Date?): Completable

    fun getReadAfterJoin(channelId: Int, messageId: Long, joinedAt: Date?): Flowable<List<EntityReadRecordV2WithEntityContact>>

    fun existsReadRecord(channelId: Int, userId: Int): Boolean
}
