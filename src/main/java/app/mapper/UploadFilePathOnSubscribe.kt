package app.mapper

import app.repository.CacheStore
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import org.koin.core.component.get

/**
 * Uploads the compressed file of a stored message, then writes the uploaded url into that message.
 * Emits the url; a failed upload or update is emitted as the error.
 */
class UploadFilePathOnSubscribe(
    private val repository: ChatRepositoryImpl,
    private val channelId: Int,
    private val clientMessageId: String,
    private val path: String,
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        try {
            val url = repository.get<CacheStore>().writeCache(File(path), null).blockingGet() as String
            repository.updateMessageUrl(channelId, clientMessageId, url).blockingAwait()
            emitter.onSuccess(url)
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }
}
