package app.data.dao

import app.entity.EntityChannel
import java.util.Date

/**
 * DAO for the Channels table.
 */
interface ChannelDao {
    fun findAllChannels(): rv.a_2<List<EntityChannel>>

    fun findChannelById(id: Int): rv.a_2<List<EntityChannel>>

    fun findChannelsByIds(ids: ArrayList<Int?>): rv.a_2<List<EntityChannel>>

    fun loadChannelsByIds(ids: List<Int?>): rv.a_2<List<EntityChannel>>

    fun findChannelByDistinctUser(id: Int): rv.a_2<List<EntityChannel>>

    fun observeChannelsByDistinctUser(ids: List<Int?>): nv.u_2<List<EntityChannel>>

    fun observeChannelsByIdList(ids: ArrayList<Int?>): nv.u_2<List<EntityChannel>>

    fun observeChannelsOfType(type: String?): nv.u_2<List<EntityChannel>>

    fun findShownChannels(isShow: Boolean): rv.a_2<List<EntityChannel>>

    fun observeShownChannels(isShow: Boolean): nv.u_2<List<EntityChannel>>

    fun observeChannelVisibility(
        id: Int,
        isShow: Boolean
    ): nv.u_2<List<EntityChannel>>

    fun observeChannelsByType(type: String?): rv.a_2<List<EntityChannel>>

    fun searchChannels(
        name: String,
        type: String?
    ): rv.a_2<List<EntityChannel>>

    fun observeChannelById(id: Int): nv.u_2<EntityChannel?>

    fun findTotalUnread(): rv.a_2<Int?>

    fun observeUnreadCount(id: Int): nv.u_2<Int?>

    fun observeTotalUnread(visibleChannelIds: List<Int?>): nv.u_2<Int>

    fun insertChannels(channel: ArrayList<EntityChannel>): nw.a_2<Long>

    fun updateChannels(channel: ArrayList<EntityChannel.PartialFields>)

    fun resetUnreadCount(channelId: Int)

    fun clearChannels()

    fun updateChannel(channel: EntityChannel)

    /**
     * Inserts the channels and, for every row that already existed, updates its partial fields.
     */
    fun insertOrDelete(channels: ArrayList<EntityChannel>) {
        // Indexes into channels by position, so this relies on insertChannels returning exactly
        // one id per channel, in input order.
        val toDelete = ArrayList<EntityChannel>()
        var index = 0
        for (id in insertChannels(channels)) {
            // -1 marks a channel whose insert added no row, and only those are collected. Example:
            // results [5, -1, 7] collect only channels[1].
            if (id == -1L) {
                toDelete.add(channels[index])
            }
            index++
        }

        // Skipped when every insert added a row, which includes an empty channels list.
        if (!toDelete.isEmpty()) {
            // Only these seven fields are written to the existing rows. Every other stored column
            // keeps its current value.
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

    fun observeChannelMessages(userId: Int, senderId: Long): mv.i_2

    fun observeChannelsSince(userId: Int, createdAt: Date?, deletedAt: Long?): mv.i_2

    fun observeChannelsFiltered(isFiltered: Boolean, channelIds: List<Int?>): mv.i_2

    fun observeChannelSnapshot(channelId: Int): mv.i_2

    fun observeChannelSearch(
        channelId: Int,
        name: String?,
        avatarUrl: String?
    ): mv.i_2

    fun observeChannelPage(
        userId: Int,
        senderId: String?
    ): mv.i_2
}
