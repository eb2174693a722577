/*
 * Ignores its Boolean argument and calls chatRepository.deleteMessageLocal for the captured
 * messageId and roomId, returning that call's result.
 */
package media.compression

import kotlin.jvm.internal.Lambda

class DeleteFileLambda(
        @JvmField val uploader: MediaCompressor,
        @JvmField val messageId: Int,
        @JvmField val roomId: String
) : Lambda<Any?>(1), (Boolean) -> Any? {

    override fun invoke(p1: Boolean): Any? = uploader.chatRepository.deleteMessageLocal(messageId, roomId)
}
