/*
 * Ignores its Boolean argument and updates the captured message's status with SortOrder.Greater,
 * returning that call's result.
 */
package media.compression

import chat.message.SortOrder
import kotlin.jvm.internal.Lambda

class MessageStatusLambda(
        @JvmField val uploader: MediaCompressor, @JvmField val messageId: Int, @JvmField val roomId: String) :
        Lambda<Any?>(1), (Boolean) -> Any? {

    override fun invoke(p1: Boolean): Any? = uploader.chatRepository
            .updateMessageStatus(messageId, roomId, SortOrder.Greater)
}
