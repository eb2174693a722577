/*
 * Suspending source of a channel's shared media messages. loadMedia returns the page selected by
 * limit and offset, and the other calls take a channel, a message ID or a message list.
 */
package app.data.sharedmedia

import app.entity.EntitySharedMediaMessage

interface SharedMediaRemoteSource {

    suspend fun loadMedia(channelId: Int, limit: Int, offset: Int): List<EntitySharedMediaMessage>

    suspend fun save(channelId: Int): Any

    suspend fun delete(channelId: Int)

    suspend fun refresh(messages: ArrayList<EntitySharedMediaMessage>): Any

    suspend fun update(channelId: Int, messageId: Long): Any
}
