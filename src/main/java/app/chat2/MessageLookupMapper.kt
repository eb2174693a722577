/*
 * Maps a message to the media-change stream for its id and creation time in this channel; the id
 * must be non-null.
 */
package app.chat2

import app.model.Message2

class MessageLookupMapper(private val chatReadSync: ChatReadSync, private val channelId: Int) :
   Function1<Message2, Any?> {
   override fun invoke(it: Message2): Any? =
         chatReadSync.readRecordRepository.observeMediaChanges(channelId, it.id!!, it.createdAt)
}
