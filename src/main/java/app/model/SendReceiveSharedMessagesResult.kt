package app.model

/**
 * Holds the shared channel ids and the legal file count together as one result.
 */
data class SendReceiveSharedMessagesResult(
        val sharedChannels: List<Int>,
        val legalFilesCount: Int
) {
    /** How many targets the share went to. */
    val count: Int get() = legalFilesCount

    /** The shared chats as rows of the share list. */
    var items: List<app.view.ViewSelectableForwardChannel> = emptyList()
}
