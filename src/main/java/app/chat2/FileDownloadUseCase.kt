package app.chat2

import app.repository.FileStorage
import app.repository.StorageLocation.InternalLocation
import kotlinx.coroutines.reactive.asPublisher
import app.repository.CacheStore
import app.repository.FileService
import app.repository.MessageService
import app.repository.SessionApi
import app.provider.FilePathProvider

class FileDownloadUseCase(
		private val videoRepository: FileService,
		private val systemRepository: SessionApi,
		val fileRepository: FileStorage,
		val logRepository: MessageService,
		val filePathProvider: FilePathProvider,
		private val transferRepository: CacheStore) {
	fun downloadFile(url: String): nv.p0_2<*> {
		// The value cached under this url serves as the file key.
		val fileKey = transferRepository.getCacheValue(url)
		// The target location is built from the same url, not from the key.
		val fileLocation = InternalLocation(filePathProvider.downloadPath(url))
		// The stream opens with a null third argument.
		return nv.p0_2((fileRepository.openFileStream(fileKey, fileLocation, null) as kotlinx.coroutines.flow.Flow<Any>).asPublisher())
	}
}
