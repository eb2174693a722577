/*
 * Declares the reads and writes for stored channels: one-shot queries return Single, observed
 * queries return Flowable, some writes return Completable and others run synchronously. The only
 * method with a body is insertOrDelete. It chains insertChannels and updateChannels, so a batch
 * insert falls back to a partial-field update for each channel that insertChannels reports as not
 * inserted.
 */
package app.data.dao

import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Completable

import app.entity.ChannelAndContact
import app.entity.EntityChannel
import java.util.Date

/**
 * DAO for the Channels table.
 */
interface ChannelDao {
    fun findAllChannels(): Single<List<EntityChannel>>

    fun findChannelById(id: Int): Single<List<ChannelAndContact>>

    fun findChannelsByIds(ids: ArrayList<Int?>): Single<List<EntityChannel>>

    fun loadChannelsByIds(ids: List<Int?>): Single<List<EntityChannel>>

    fun findChannelByDistinctUser(id: Int): Single<List<EntityChannel>>

    fun observeChannelsByDistinctUser(ids: List<Int?>): Flowable<List<EntityChannel>>

    fun observeChannelsByIdList(ids: ArrayList<Int?>): Flowable<List<EntityChannel>>

    fun observeChannelsOfType(type: String?): Flowable<List<EntityChannel>>

    fun findShownChannels(isShow: Boolean): Single<List<EntityChannel>>

    fun observeShownChannels(isShow: Boolean): Flowable<List<ChannelAndContact>>

    fun observeChannelVisibility(
        id: Int,
        isShow: Boolean
    ): Flowable<List<ChannelAndContact>>

    fun observeChannelsByType(type: String?): Single<List<EntityChannel>>

    fun searchChannels(
        name: String,
        type: String?
    ): Single<List<ChannelAndContact>>

    fun observeChannelById(id: Int): Flowable<EntityChannel?>

    fun findTotalUnread(): Single<Int?>

    fun observeUnreadCount(id: Int): Flowable<Int?>

    fun observeTotalUnread(visibleChannelIds: List<Int?>): Flowable<Int>

    /**
     * Returns one row id per channel, in input order; insertOrDelete reads -1 as a channel that
     * was not inserted.
     */
    fun insertChannels(channel: ArrayList<EntityChannel>): List<Long>

    fun updateChannels(channel: ArrayList<EntityChannel.PartialFields>)

    fun resetUnreadCount(channelId: Int)

    fun clearChannels()

    fun updateChannel(channel: EntityChannel)

    /**
     * Inserts the channels and, for every row that already existed, updates its partial fields.
     */
    fun insertOrDelete(channels: ArrayList<EntityChannel>) {
        val toDelete = ArrayList<EntityChannel>()
        var index = 0
        // The index pairs each returned id with channels[index], so this relies on the ids
        // arriving in input order. For example, ids [5, -1, 7] select only channels[1].
        for (id in insertChannels(channels)) {
            if (id == -1L) {
                toDelete.add(channels[index])
            }
            index++
        }

        // When every channel was inserted, updateChannels is not called at all.
        if (!toDelete.isEmpty()) {
            // PartialFields carries only these seven values, so the update can write no other
            // column. The target list is presized to toDelete.size.
            updateChannels(toDelete.mapTo(ArrayList<EntityChannel.PartialFields>(toDelete.size)) {
                EntityChannel.PartialFields(
                    it.channelId,
                    it.avatarUrl,
                    it.name,
                    it.topic,
                    it.userIds,
                    it.distinctUserId,
                    it.adminUserIds
                )
            })
        }
    }

    fun insertChannel(channel: EntityChannel): Long

    fun upsertChannel(channel: EntityChannel)

    fun observeChannelMessages(userId: Int, senderId: Long): Completable

    fun observeChannelsSince(userId: Int, createdAt: Date?, deletedAt: Long?): Completable

    fun observeChannelsFiltered(isFiltered: Boolean, channelIds: List<Int?>): Completable

    fun observeChannelSnapshot(channelId: Int): Completable

    fun observeChannelSearch(
        channelId: Int,
        name: String?,
        avatarUrl: String?
    ): Completable

    fun observeChannelPage(
        userId: Int,
        senderId: String?
    ): Completable
}
