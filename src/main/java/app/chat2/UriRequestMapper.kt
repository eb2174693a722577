/*
 * Builds a ContactsPipeline for a URI string by uploading that URI to an internal location at the
 * download path for it, adapting the result to a publisher, and wrapping it with a blocking
 * getter, FileToPartsMapper and an error fallback.
 */
package app.chat2

import app.repository.StorageLocation
import de.AppUtils
import app.util.BlockingGetter
import app.util.ContactsPipeline
import app.util.ContactsSubject
import app.healthcard.LambdaAdapter
import java.net.URI

class UriRequestMapper(private val owner: UseCaseDependencies) : Function1<String, ContactsPipeline> {
    override fun invoke(uri: String): ContactsPipeline {
        // URI(uri) throws URISyntaxException for a malformed string before any upload is set up.
        val publisher = with(AppUtils) { (owner.fileRepository.upload(
                URI(uri),
                StorageLocation.InternalLocation(owner.filePathProvider.downloadPath(uri)),
                null
            )).asPublisher() }
        val getter = BlockingGetter(publisher)
        val mapper = LambdaAdapter(4, FileToPartsMapper(owner))
        val subject = ContactsSubject(getter, mapper)
        return ContactsPipeline(subject, ErrorFallbackHandler(0), null)
    }
}
