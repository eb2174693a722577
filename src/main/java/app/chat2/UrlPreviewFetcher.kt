/*
 * Ignores the incoming tick and starts a stream from the URL into the download path given for it.
 * Each emitted item is mapped through CreateFileEntryMapper with the file name the file repository
 * derives from the URL.
 */
package app.chat2

import de.AppUtils
import app.repository.StorageLocation
import io.reactivex.rxjava3.core.Single
import java.net.URI
import io.reactivex.internal.operators.flowable.FlowableFromPublisher

class UrlPreviewFetcher(private val owner: FileMessageUseCase,
                        private val url: String)
    : (Long) -> Single<*> {
    override fun invoke(tick: Long): Single<*> {
        val fileName = owner.fileRepository.getFileName(url)
        // URI throws URISyntaxException for a malformed url before any stream is opened.
        val uri = URI(url)
        val location = StorageLocation.InternalLocation(
            owner.filePathProvider.downloadPath(url))
        val downloads = with(AppUtils) { (owner.fileRepository.openUriStream(uri, location, null)).asPublisher() }
        val detailFlow = FlowableFromPublisher(downloads)
            .map(CreateFileEntryMapper(fileName))
        return detailFlow
    }
}
