/*
 * Handles an upload failure for the captured message by updating its status with SortOrder.Less,
 * then removing its pending upload.
 */
package media.compression

import chat.message.SortOrder
import kotlin.jvm.internal.Lambda

class UploadErrorHandler(
        @JvmField val uploader: MediaCompressor,
        @JvmField val messageId: Int,
        @JvmField val roomId: String
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        with(uploader) {
            // blockingGet waits for the status update before the removal starts.
            chatRepository.updateMessageStatus(messageId, roomId, SortOrder.Less)
                    .blockingGet()
            chatRepository.removePendingUpload(messageId, roomId)
        }
    }
}
