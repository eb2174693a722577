/*
 * Downloads url into internal storage as a publisher, wraps it in a Flowable, and maps the result
 * with the received remoteFile before unwrapping it.
 */
package app.chat2

import de.AppUtils
import app.model.RemoteFile
import app.repository.StorageLocation
import java.net.URI
import io.reactivex.internal.operators.flowable.FlowableFromPublisher

internal class UriRequestFactory(private val uploadUseCase: FileTransferUseCase, private val url: String): (RemoteFile) -> Any {

	override fun invoke(remoteFile: RemoteFile): Any {
		// The target path comes from downloadPath applied to the same url, and URI throws
		// URISyntaxException when url is malformed.
		val download = with(AppUtils) { (uploadUseCase.fileRepository
				.download(URI(url), StorageLocation.InternalLocation(uploadUseCase.filePathProvider.downloadPath(url)), null)).asPublisher() }
		val single = FlowableFromPublisher(download)
		val mapped = rv.s_2(single, MapperAdapter(5, FileToMessageMapper(remoteFile)))
		// The ResultUnwrapper stage runs after FileToMessageMapper, so it receives the mapped
		// value and not the raw download.
		return rv.s_2(mapped, MappingFunction(17, ResultUnwrapper))
	}
}
