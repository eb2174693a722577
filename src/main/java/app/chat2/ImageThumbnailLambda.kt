package app.chat2

import app.action.OperatorBiFunction
import io.reactivex.Single
import java.io.File

/**
 * Resizes the image at the given path to 720 and uploads the result.
 */
class ImageThumbnailLambda(
    private val dependencies: ShareUseCase
) : (String) -> Single<*> {
    override fun invoke(filePath: String): Single<*> {
        // Resize and delete form one zipped step; if either fails, the upload step never runs.
        return rv.l_2(Single.zip(
            dependencies.videoRepository.resizeImage(File(filePath), 720f),
            dependencies.videoRepository.deleteFile(filePath),
            OperatorBiFunction(VideoInfoZipper, 3)
        ), SingleStepAdapter(23, VideoUploader(dependencies, filePath)))
    }
}
