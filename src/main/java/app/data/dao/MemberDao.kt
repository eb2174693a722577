/*
 * Declares Completable writes for cached reply messages: inserting one, or deleting by message ids
 * or by a channel's client message ids.
 */
package app.data.dao

import io.reactivex.Completable

import app.entity.EntityReplyMessage

/**
 * DAO for the reply_messages_cache table (ReplyMessagesCacheDaoImpl).
 */
interface MemberDao {
    fun deleteByIds(idList: List<Long?>): Completable

    fun deleteByChannelAndClientIds(channelId: Int, clientMessageIds: List<String?>): Completable

    fun insert(message: EntityReplyMessage): Completable
}
