/*
 * Holds the media, chat, file, session, path and cache services behind file transfers and offers a
 * few calls over them; scheduled downloads fetch an auth token first, then run a deferred
 * FileDownloadTask.
 */
package app.chat2

import java.io.File
import app.provider.FilePathProvider
import app.repository.CacheStore
import app.repository.FileStorage
import app.repository.MessageRepository
import app.repository.MediaService as PostRepository
import app.repository.SessionApi
import io.reactivex.internal.operators.completable.CompletableDefer

class FileTransferUseCase
constructor(
  imageRepository: PostRepository,
  chatRepository: MessageRepository,
  fileRepository: FileStorage,
  systemRepository: SessionApi,
  filePathProvider: FilePathProvider,
  transferRepository: CacheStore
) {

  val imageRepository: PostRepository

  private val chatRepository: MessageRepository

  val fileRepository: FileStorage

  private val systemRepository: SessionApi

  val filePathProvider: FilePathProvider

  private val transferRepository: CacheStore

  init {
    this.imageRepository = imageRepository

    this.chatRepository = chatRepository

    this.fileRepository = fileRepository

    this.systemRepository = systemRepository

    this.filePathProvider = filePathProvider

    this.transferRepository = transferRepository
  }

  // Recomputed from the media service on each read.
  val pageRange: Pair<Int, Int>
    get() = imageRepository.getMaxScaleSize()

  // Defer builds the task only on subscription, which andThen starts only after the token fetch
  // completes.
  fun scheduleDownload(url: String) = systemRepository.fetchAuthToken().andThen(CompletableDefer(FileDownloadTask(this, 5, url)))

  // When resize is true, the cache store's value for the URL is fetched instead of the URL itself.
  fun downloadFile(url: String, resize: Boolean): dv.w_2<File> = fileRepository.fetchFile(if (resize) transferRepository.getCacheValue(url) else url)

  /** The display's width and height in pixels. */
  fun getScreenSize(): Pair<Int, Int> = android.content.res.Resources.getSystem().displayMetrics.let { it.widthPixels to it.heightPixels }
}
