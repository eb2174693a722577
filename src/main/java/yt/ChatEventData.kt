package yt

import app.model.Message

/**
 * One page of a channel's shared media: its messages, and the id of the last one, from which the
 * next page is fetched (null when there is none).
 */
data class ChatEventData(
    val data: List<Message>,
    val lastMessageId: Long?,
) {
    /** The id to fetch the next page from, null when there is none. */
    val next: Long? get() = lastMessageId

    /** The page's messages as shared media rows, stored as MessageSaver2 stores messages. */
    val items: ArrayList<app.entity.EntitySharedMediaMessage>
        get() = data.mapTo(ArrayList()) {
            app.entity.EntitySharedMediaMessage(it.id, it.channelId, it.senderId, it.clientMessageId,
                it.messageType.typeName, it.message, it.metadata.toJson(), it.createdAt, it.updatedAt,
                it.isRead, it.sendingState.value, it.replyMessageId, it.isDeleted, it.stickerId)
        }
}
