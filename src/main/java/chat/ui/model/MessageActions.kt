/*
 * Six independent action flags, compared by value as a data class.
 */
package chat.ui.model

data class MessageActions(
    val isDeletable: Boolean,
    val isReplyable: Boolean,
    val isCopyable: Boolean,
    val isForward: Boolean,
    val isReadable: Boolean,
    val isDownloadable: Boolean
)
