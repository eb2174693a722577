package app.chat2

import app.repository.FileStorage
import app.repository.StorageLocation.InternalLocation
import kotlinx.coroutines.reactive.asPublisher
import app.repository.CacheStore
import app.repository.FileService
import app.repository.MessageService
import app.repository.SessionApi
import app.provider.FilePathProvider
import io.reactivex.internal.operators.flowable.FlowableFromPublisher

class FileDownloadUseCase(
		private val videoRepository: FileService,
		private val systemRepository: SessionApi,
		val fileRepository: FileStorage,
		val logRepository: MessageService,
		val filePathProvider: FilePathProvider,
		private val transferRepository: CacheStore) {
	fun downloadFile(url: String): FlowableFromPublisher<*> {
		// The value cached under this url serves as the file key.
		val fileKey = transferRepository.getCacheValue(url)
		// The target location is built from the same url, not from the key.
		val fileLocation = InternalLocation(filePathProvider.downloadPath(url))
		// The stream opens with a null third argument.
		return FlowableFromPublisher((fileRepository.openFileStream(fileKey, fileLocation, null) as kotlinx.coroutines.flow.Flow<Any>).asPublisher())
	}

	/** The preview screen resolves a url to its file key (pathResolver.resolve) and fetches it (downloader.download): both are this use case. */
	val pathResolver get() = this
	val downloader get() = this

	/** The key the file of [url] is stored under, as downloadFile reads it. */
	fun resolve(url: String): String = transferRepository.getCacheValue(url)

	/** Streams the file of [path] to the download folder and emits the saved file once it is complete. */
	fun download(path: String, policy: download.DownloadRequest.Policy, name: String?): kotlinx.coroutines.flow.Flow<java.io.File> = kotlinx.coroutines.flow.flow {
		val target = java.io.File(filePathProvider.downloadPath(path))
		if (!(policy == download.DownloadRequest.Policy.Default && target.exists())) {
			fileRepository.openFileStream(path, InternalLocation(target.path), name).collect { }
		}
		emit(target)
	}
}
