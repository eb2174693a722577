/*
 * Ignores the incoming Long and opens a stream from the captured url into an internal download
 * path derived from that url. The stream is turned into a Publisher and wrapped as a Flowable.
 */
package app.chat2

import de.AppUtils
import app.repository.StorageLocation
import java.net.URI
import io.reactivex.internal.operators.flowable.FlowableFromPublisher

class RemoteUrlLoader(val dependencies: UseCaseDependencies, val url: String) : Function1<Long, Any?> {
    override fun invoke(it: Long): Any? {
        // The URI is parsed on each call, so a malformed url throws from invoke, not as a stream
        // error.
        val u = URI(url)
        val l = StorageLocation.InternalLocation(dependencies.filePathProvider.downloadPath(url))
        return FlowableFromPublisher(with(AppUtils) { (dependencies.fileRepository.openUriStream(u, l, null)).asPublisher() })
    }
}
