package app.model

/**
 * Holds the shared channel ids and the legal file count together as one result.
 */
data class SendReceiveSharedMessagesResult(
        val sharedChannels: List<Int>,
        val legalFilesCount: Int
)
