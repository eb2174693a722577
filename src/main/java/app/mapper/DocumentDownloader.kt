/*
 * Checks a document's size before download and finds an already downloaded document on disk.
 * downloadFile rejects bad sizes and otherwise emits the size on the IO scheduler; observeUpload
 * builds the file path from a FilePathProvider got through Koin and from the attachment url.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.provider.FilePathProvider
import app.provider.TempFolderType
import app.model.FileInfo
import app.model.Message
import app.repository.FileApi
import id.co.velrotro.domain.model.exception.InvalidFileSizeException
import app.chat.message.DocumentContent as Document
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.io.FileNotFoundException

class DocumentDownloader : FileApi, KoinComponent {

  override fun downloadFile(size: Long): rv.w_2<*> {
    // 100 MB
    if (size > 104857600L) {
      // Thrown synchronously, not as a stream error; a size of exactly 104857600 still passes.
      throw InvalidFileSizeException()
    }

    if (size == 0L) {
      throw FileNotFoundException()
    }

    return dv.w_2.just(size).subscribeOn(Schedulers.io())
  }

  override fun observeUpload(message: Message): dv.w_2<FileInfo> {
    val content = message.metadata as Document
    val attachment = content.attachment.first()
    // The file name is the url's last segment: ".../docs/report.pdf" gives "report.pdf".
    val fileName = attachment.url.split("/").last()
    val roomFilePath = get<FilePathProvider>()
      .PathBuilder().resolve(message, TempFolderType.DOWNLOAD)
    val file = File(roomFilePath, fileName)
    return if (file.exists()) {
      dv.w_2.just(FileInfo(attachment.fileName, file.path))
    } else {
      dv.w_2.error(FileNotFoundException())
    }
  }
}
