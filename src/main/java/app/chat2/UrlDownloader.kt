/*
 * Downloads from the given string with the image option and turns each delivered file into true
 * through ImageSaveFlow. The result is exposed as an Rx Flowable mapped by ImageDownloadMapper.
 */
package app.chat2

import app.repository.ImageDownloadOption
import kotlinx.coroutines.rx2.asFlowable

class UrlDownloader(private val fileTransferUseCase: FileTransferUseCase) : Function1<String, Any?> {
   override fun invoke(it: String): Any? =
       ImageSaveFlow(fileTransferUseCase.fileRepository.download(it,
           ImageDownloadOption, null))
               .asFlowable().map(ImageDownloadMapper)
}
