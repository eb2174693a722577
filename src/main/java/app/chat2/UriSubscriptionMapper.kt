/*
 * Downloads the stored URI to an internal location chosen by the file path provider's locator. The
 * download publisher goes through s_2 with a DownloadResultToVideoFileValidator adapter, and that
 * result goes through s_2 again with a ResultWrapper adapter. The validator gets the counts and
 * the video size from the input triple.
 */
package app.chat2

import app.mapper.CallbackAdapter

import app.base.LambdaAdapter

import app.model.VideoSize
import app.repository.StorageLocation
import de.AppUtils
import io.reactivex.internal.operators.flowable.FlowableFromPublisher
import rv.s_2
import java.net.URI

class UriSubscriptionMapper(
    private val owner: FileDownloadUseCase,
    private val uri: String
) : (Triple<Int, Int, VideoSize>) -> Any {
    /**
     * The triple's first element becomes processedD, its second totalD and its third
     * sizeToValidate, so callers must order it that way.
     */
    override fun invoke(data: Triple<Int, Int, VideoSize>): Any = data.let {
        // URI(uri) throws URISyntaxException for a malformed string each time invoke runs, before
        // anything is built.
        s_2(
            s_2(
                FlowableFromPublisher(
                    with(AppUtils) { (owner
                            .fileRepository
                            .download(
                                URI(uri),
                                StorageLocation.InternalLocation(
                                    owner
                                        .filePathProvider
                                        .FileLocator()
                                        .locate(uri)
                                ),
                                null
                            )).asPublisher() }
                ),
                LambdaAdapter(
                    9,
                    DownloadResultToVideoFileValidator(
                        processedD = it.first,
                        sizeToValidate = it.third,
                        totalD = it.second
                    )
                )
            ),
            CallbackAdapter(13, ResultWrapper)
        )
    }
}
