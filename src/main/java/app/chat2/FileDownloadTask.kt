package app.chat2

import io.reactivex.CompletableSource
import java.util.concurrent.Callable

/** Downloads [url] into the app's download folder when subscribed; [kind] tells the call site. */
class FileDownloadTask(private val owner: FileTransferUseCase, private val kind: Int, private val url: String) :
    Callable<CompletableSource> {
    override fun call(): CompletableSource = owner.fileRepository.saveFile(url).ignoreElement()
}
