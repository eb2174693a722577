package app.chat2

import java.io.File

/** Uploads the compressed feedback video to the transfer store, as FileUploadMapper does with the image. */
internal class VideoUploadMapper(private val uploadUseCase: FeedbackDependencies) : (File) -> Any {
    override fun invoke(p1: File): Any = uploadUseCase.transferRepository.writeCache(p1, null)
}
