/*
 * Runs an image file through a nested chain. imageRepository first saves the file at a
 * COMPRESSED-type path built from the message and room ids. That result is then wrapped by rv.l_2
 * three times, each time with the next step: FileCompressionAdapter, then FileUploadMapper
 * (compressFile), then CompressedFileUploadLambda (renameGroup). All steps share the same
 * uploader, and the first and last also get the same messageId and roomId, so the saved file and
 * the final call refer to one message.
 */
package media.compression

import app.provider.TempFolderType as FileIndexAction
import java.io.File
import kotlin.jvm.internal.Lambda

class ImageUploadLambda(
        @JvmField val uploader: MediaCompressor,
        @JvmField val messageId: Int,
        @JvmField val roomId: String
) : Lambda<Any?>(1), (File) -> Any? {

    override fun invoke(imageFile: File): Any? {
        with(uploader) {
            // Arguments are built innermost first, so the path and saveToFile call exist before
            // any wrapping step is attached; CompressedFileUploadLambda is the outermost step.
            var singleOriginalImage = rv.l_2(
                    rv.l_2(
                            rv.l_2(
                                    imageRepository
                                            .saveToFile(
                                                    imageFile,
                                                    filePathProvider
                                                            .PathBuilder()
                                                            .build(
                                                                    messageId,
                                                                    roomId,
                                                                    FileIndexAction.COMPRESSED
                                                            )
                                            ),
                                    FileCompressionAdapter(this, messageId, roomId)::invoke
                            ),
                            FileUploadMapper(this)::invoke
                    ),
                    CompressedFileUploadLambda(this, messageId, roomId)::invoke
            )

            return singleOriginalImage
        }
    }
}
