/*
 * Holds the repositories and the path provider that the other compression steps reach through it.
 * compressFile writes a file into the cache while saving its progress: writeCache gets a new
 * progress subject, each progress value is stored as the file's cache ratio, and the file path is
 * the result.
 */
package media.compression

import java.io.File
import java.util.concurrent.TimeUnit
import app.repository.ChatService as ChatRepository
import app.repository.MessageStatusListener as EventRepository
import app.repository.FileStorage as FileRepository
import app.repository.MediaService as ImageRepository
import app.repository.CacheStore as TransferRepository
import app.repository.UserService as UserRepository
import app.repository.FileService as VideoRepository
import app.provider.FilePathProvider
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.subjects.PublishSubject

class MediaCompressor(
    val chatRepository: ChatRepository,
    val userRepository: UserRepository,
    val eventRepository: EventRepository,
    val transferRepository: TransferRepository,
    val imageRepository: ImageRepository,
    val videoRepository: VideoRepository,
    val fileRepository: FileRepository,
    val filePathProvider: FilePathProvider,
) {
    fun compressFile(compressedFile: File): dv.w_2<String> {
        // Creating a new subject on each call keeps each file's progress separate.
        val ptr = PublishSubject.create<Float>()
        val compression = transferRepository.writeCache(compressedFile, ptr)
        // Progress updates are stored while the compression runs
        val timed = qv.e0_2(ptr, TimeUnit.MILLISECONDS, bw.a_2.b)
        val progressUpdates = qv.f(timed) { progress: Float ->
            transferRepository.setCacheRatio(compressedFile.path, progress)
        }
        // Ignoring the elements leaves only the end of the progress stream, and Any() gives that
        // end a value that can be zipped.
        val completion = CompletableToSingle(ObservableIgnoreElementsCompletable(progressUpdates), null, Any())
        // The path comes out only after the cache write and the progress stream have both
        // finished; their own values are dropped.
        return dv.w_2.zip(compression, completion) { _: Any, _: Any -> compressedFile.path }
    }
}
