/*
 * Forwards a compressed file's path, with the captured messageId and roomId, to
 * chatRepository.renameGroup and returns that call's result.
 */
package media.compression

import kotlin.jvm.internal.Lambda

class CompressedFileUploadLambda(
        @JvmField val uploader: MediaCompressor,
        @JvmField val messageId: Int,
        @JvmField val roomId: String
) : Lambda<dv.a0_2<*>>(1), (String) -> dv.a0_2<*> {

    override fun invoke(compressedFilePath: String): dv.a0_2<*> =
            uploader.chatRepository.renameGroup(messageId, compressedFilePath, roomId)
}
