/*
 * Implements MediaApi over read records: most methods delegate to ReadRecordDao and move the work
 * to the io scheduler, while fetchMediaStatus sends the read position through an Api built by
 * BaseApiClient. fetchMediaCount and updateMediaStatus share a pattern: a DAO count is filtered
 * through NegateBooleanFunction, and only when the filter passes does a sync helper turn the value
 * into the resulting Completable. Both observe methods map every list the DAO emits through
 * ContactSyncMapper.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.data.dao.ReadRecordDao
import app.entity.EntityReadRecordV2
import api.BaseApiClient
import app.repository.MediaApi
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.UpdateReadRequest
import java.util.ArrayList
import java.util.Date
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.Flowable

class ReadRecordRepository(
    val readRecordDaoV2: ReadRecordDao,
    val networkService: BaseApiClient
) : MediaApi {

    @Suppress("UNCHECKED_CAST")
    override fun fetchMediaPage(
        userId: Int,
        channels: ArrayList<*>
    ): mv.o_2 {
        // The cast is unchecked because of type erasure, so callers must pass a list of Int ids.
        return readRecordDaoV2.observeUserList(userId, channels as ArrayList<Int>).subscribeOn(Schedulers.io())
    }

    override fun deleteMedia(userId: Int, removeUserIds: List<Int>): mv.o_2 {
        return readRecordDaoV2.observeContacts(userId, removeUserIds).subscribeOn(Schedulers.io())
    }

    override fun fetchMediaCount(
        channelId: Int,
        userId: Int,
        timestamp: Long
    ): mv.o_2 {
        // MaybeFilterSingle yields an empty Maybe when the predicate rejects the count, and an
        // empty Maybe makes the flat map complete without running ReadIndexSync.
        val readIndex = MaybeFilterSingle(readRecordDaoV2.countDeliveredMessages(channelId, userId, timestamp)) { NegateBooleanFunction(it) }
        val readIndexSync = ReadIndexSync(this, channelId, userId, timestamp)
        return MaybeFlatMapCompletable(readIndex) { readIndexSync(it) }.subscribeOn(Schedulers.io())
    }

    override fun observeMediaUpdates(
        userId: Int,
        channelId: Long,
        messageCreateAt: Date
    ): Flowable<*> {
        return FlowableMap(readRecordDaoV2.getReadAfterJoin(userId, channelId, messageCreateAt)) { ContactSyncMapper(it) }
            .subscribeOn(Schedulers.io())
    }

    // Updates the join date of an existing record, otherwise inserts a new one.
    override fun fetchMediaByDate(userId: Int, channelId: Int, joinedAt: Date): mv.o_2 {
        // The existence check runs synchronously when this method is called, before anyone
        // subscribes; only the returned source runs on io.
        return if (readRecordDaoV2.existsReadRecord(userId, channelId)) {
            readRecordDaoV2.observeJoinedAfter(userId, channelId, joinedAt).subscribeOn(Schedulers.io())
        } else {
            // A new record starts with both Long fields at 0 and the given join date.
            readRecordDaoV2.observeByChannel(EntityReadRecordV2(userId, channelId, 0L, 0L, joinedAt)).subscribeOn(Schedulers.io())
        }
    }

    override fun observeMediaChanges(
        channelId: Int,
        userId: Long,
        messageCreateAt: Date
    ): Flowable<*> {
        // The arguments are passed channelId first, while observeMediaUpdates passes userId first,
        // and here userId is the Long rather than channelId.
        return FlowableMap(readRecordDaoV2.getDeliveredAfterJoin(channelId, userId, messageCreateAt)) { ContactSyncMapper(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * createService is called again on every invocation of this method.
     */
    override fun fetchMediaStatus(channelId: Int, userId: Int, messageId: Long): mv.o_2 {
        return networkService.createService(Api::class.java)
            .updateReadIndex(
                channelId,
                UpdateReadRequest(messageId, userId)
            )
            .subscribeOn(Schedulers.io())
    }

    override fun updateMediaStatus(
        channelId: Int,
        userId: Int,
        messageId: Long
    ): mv.o_2 {
        // Uses the same gate as fetchMediaCount, but counts read messages for messageId and hands
        // a passing value to LastReadIndexSync.
        val lastReadIndex = MaybeFilterSingle(readRecordDaoV2.countReadMessages(channelId, userId, messageId)) { NegateBooleanFunction(it) }
        val lastReadIndexSync = LastReadIndexSync(this, channelId, userId, messageId)
        return MaybeFlatMapCompletable(lastReadIndex) { lastReadIndexSync(it) }.subscribeOn(Schedulers.io())
    }
}
