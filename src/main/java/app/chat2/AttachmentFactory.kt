package app.chat2

import app.attachment.Attachment
import com.google.android.gms.internal.measurement.c2_2
import java.io.File

class AttachmentFactory(
    val attachmentRepository: ChatRepository,
    imageMapper: ImageAttachmentMaker,
    videoMapper: VideoAttachmentMaker,
    fileMapper: FileAttachmentMaker
) : Function1<File, dv.w_2<*>> {
    val imageMapper: Function1<File, dv.w_2<Attachment.Image>> = imageMapper
    val videoMapper: Function1<String, dv.w_2<Attachment.Video>> = videoMapper
    val fileMapper: Function1<File, dv.w_2<Attachment.Document>> = fileMapper

    /**
     * The file type is chosen from the mime type returned by mimeResolver.
     */
    override fun invoke(it: File): dv.w_2<*> {
        val file = it
        val mimeType = attachmentRepository.mimeResolver.getMimeType(
            file
        )
        // Order matters: the image check runs first, then the video check. Anything unmatched,
        // including unknown mime types, becomes a document.
        return when {
            c2_2.B(
                mimeType
            ) -> imageMapper(
                file
            )
            // The video maker takes the absolute path rather than the File.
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
