package repository

import io.reactivex.rxjava3.core.Observable
import java.io.File

/** One shared Uri (as text) to the local file that is shared, or nothing when it cannot be read. */
class ShareUriMapper(private val processor: ShareFileProcessor) : (String) -> Observable<File> {
    override fun invoke(uriString: String): Observable<File> = processor.process(uriString)
}
