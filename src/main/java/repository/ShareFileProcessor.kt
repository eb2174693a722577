package repository

import android.net.Uri
import app.chat2.UseCaseDependencies
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * Turns one shared Uri into a local file ready to share: names it ([resolver]), places it
 * ([uploader]) and copies the content there ([reader]). Content that has no name or cannot be read
 * gives no file, so it is left out of the share.
 */
class ShareFileProcessor(
    val repository: UseCaseDependencies,
    private val resolver: ShareFileResolver,
    private val reader: ShareFileReader,
    private val uploader: ShareFileUploader,
) {
    fun process(uriString: String): Observable<File> = Observable.defer {
        val uri = Uri.parse(uriString)
        val name = resolver(uri)
        val target = name?.let(uploader)
        if (target != null && reader(uri, target)) Observable.just(target) else Observable.empty()
    }
}
