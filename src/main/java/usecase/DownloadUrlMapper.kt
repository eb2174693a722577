package usecase

import app.chat2.FileDownloadUseCase
import org.reactivestreams.Publisher

/** A file's URL to its download through [useCase] (the file stored under the URL's download path). */
class DownloadUrlMapper(private val useCase: FileDownloadUseCase) : (Any?) -> Publisher<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(url: Any?): Publisher<Any> = useCase.downloadFile(url as String) as Publisher<Any>
}
