/*
 * Declares read-record calls keyed by channel and user, plus a message id, timestamp or date. Most
 * return mv.o_2, and the two observe calls return Flowable streams.
 */
package app.repository

import java.util.ArrayList
import java.util.Date
import io.reactivex.Flowable

/** Read records of channel messages. */
interface MediaApi {
    fun fetchMediaPage(userId: Int, channels: ArrayList<*>): mv.o_2
    fun deleteMedia(userId: Int, removeUserIds: List<Int>): mv.o_2
    /**
     * markDelivered calls this with a message id in the timestamp parameter.
     */
    fun fetchMediaCount(channelId: Int, userId: Int, timestamp: Long): mv.o_2
    fun observeMediaUpdates(userId: Int, channelId: Long, messageCreateAt: Date): Flowable<*>
    fun fetchMediaByDate(userId: Int, channelId: Int, joinedAt: Date): mv.o_2
    /**
     * The order and types differ from observeMediaUpdates: channelId comes first here, and userId,
     * not channelId, is a Long.
     */
    fun observeMediaChanges(channelId: Int, userId: Long, messageCreateAt: Date): Flowable<*>
    fun fetchMediaStatus(channelId: Int, userId: Int, messageId: Long): mv.o_2
    fun updateMediaStatus(channelId: Int, userId: Int, messageId: Long): mv.o_2

    /** Records that [userId] got the channel's messages up to [messageId] (a delivered push). */
    fun markDelivered(channelId: Int, userId: Int, messageId: Long) = fetchMediaCount(channelId, userId, messageId)
}
