/*
 * Uploads compressed files through the post use case's transfer repository and relays progress
 * while it runs. Raw Float progress goes to a fresh subject and through ProgressToPercent into
 * progressSubject. The end of that progress stream is then joined with the upload result.
 */
package app.chat2

import ir.IndexedConsumer
import java.io.File
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.subjects.PublishSubject

class CompressedFilesUploader(
    val postUseCase: PostUseCase,
    val progressSubject: PublishSubject<Int>
) : Function1<List<File>, dv.w_2<*>> {
    override fun invoke(compressedFiles: List<File>): dv.w_2<*> {
        val uploadProgress = PublishSubject.create<Float>()
        val uploadSingle = postUseCase.transferRepository.readCacheItems(compressedFiles, uploadProgress)
        val progressMapper = IndexedConsumer(
            27,
            ProgressToPercent(progressSubject)
        )
        val progressStream = ObservableIgnoreElementsCompletable(qv.f(uploadProgress, progressMapper))
        // Completes with a placeholder value once the progress stream ends, so it can be zipped with the upload.
        val progressDone = CompletableToSingle(progressStream, null, Any())
        // The result comes from UploadResultPassthrough, so it waits for both the upload and the
        // end of progress reporting.
        val updateProgressCommand = dv.w_2.zip(
            uploadSingle,
            progressDone,
            BiFunctionAdapter<List<String>, Any, List<Any?>>(UploadResultPassthrough, 2)
        )
        return updateProgressCommand
    }
}
