package app.mapper

import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

/**
 * The compressed [file] of a stored message becomes the file that message points at (its local
 * url), before the file is uploaded. Emits the file; a failed update is emitted as the error.
 */
class UploadFileOnSubscribe(
    private val repository: ChatRepositoryImpl,
    private val channelId: Int,
    private val clientMessageId: String,
    private val file: File,
) : SingleOnSubscribe<File> {
    override fun subscribe(emitter: SingleEmitter<File>) {
        try {
            repository.updateMessageUrl(channelId, clientMessageId, file.path).blockingAwait()
            emitter.onSuccess(file)
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}
