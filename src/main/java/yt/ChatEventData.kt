package yt

import app.model.Message

/**
 * One page of a channel's shared media: its messages, and the id of the last one, from which the
 * next page is fetched (null when there is none).
 */
data class ChatEventData(
    val data: List<Message>,
    val lastMessageId: Long?,
)
