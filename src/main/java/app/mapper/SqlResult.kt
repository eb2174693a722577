package app.mapper

/** What a stored batch of messages reached: its highest message id and the channel's last one. */
class SqlResult(val maxMessageId: Long?, val lastMessageId: Long?) {
    /** More messages wait on the server while the batch ended below the channel's last id. */
    val hasMore: Boolean get() = maxMessageId != null && lastMessageId != null && maxMessageId < lastMessageId
}
