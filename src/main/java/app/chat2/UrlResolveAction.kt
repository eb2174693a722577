/*
 * On each unit signal, opens a stream from url into the internal download path chosen for that
 * url. AppUtils.asPublisher turns it into a publisher, which FlowableFromPublisher wraps as a
 * Flowable.
 */
package app.chat2

import de.AppUtils
import app.repository.StorageLocation
import java.net.URI
import io.reactivex.internal.operators.flowable.FlowableFromPublisher

internal class UrlResolveAction(
    val remoteService: UseCaseDependencies,
    val url: String
) : Function1<Unit, Any> {
    override fun invoke(it: Unit): Any {
        return FlowableFromPublisher(
            with(AppUtils) { (remoteService.fileRepository.openUriStream(
                    URI(url),
                    StorageLocation.InternalLocation(remoteService.filePathProvider.downloadPath(url)), null
                )).asPublisher() }
        )
    }

}
