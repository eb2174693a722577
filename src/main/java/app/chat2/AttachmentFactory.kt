/*
 * Turns a picked file into an attachment source. The chat repository's MIME resolver gives the
 * file's type. The first check on that type that passes picks the image, video or generic file
 * mapper, and invoke returns that mapper's result.
 */
package app.chat2

import xt.FileSource as Attachment
import com.google.android.gms.internal.measurement.c2_2
import java.io.File

class AttachmentFactory(
    val attachmentRepository: ChatRepository,
    imageMapper: ImageAttachmentMaker,
    videoMapper: VideoAttachmentMaker,
    fileMapper: FileAttachmentMaker
) : Function1<File, dv.w_2<*>> {
    val imageMapper = imageMapper as Function1<File, dv.w_2<Attachment.ImageItem>>
    /**
     * The video mapper takes a path string rather than a File, so invoke passes file.absolutePath
     * to it.
     */
    val videoMapper = videoMapper as Function1<String, dv.w_2<Attachment.VideoItem>>
    val fileMapper = fileMapper as Function1<File, dv.w_2<Attachment.FileItem>>

    override fun invoke(it: File): dv.w_2<*> {
        val file = it
        val mimeType = attachmentRepository.mimeResolver.getMimeType(
            file
        )
        return when {
            c2_2.B(
                mimeType
            ) -> imageMapper(
                file
            )
            c2_2.D(
                mimeType
            ) -> videoMapper(
                file.absolutePath
            )
            else -> {
                fileMapper(
                    file
                )
            }
        }
    }
}
