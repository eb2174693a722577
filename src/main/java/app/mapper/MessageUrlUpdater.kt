package app.mapper

import android.webkit.URLUtil
import app.chat.message.AudioContent
import app.chat.message.DocumentContent
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.koin2.KoinOwner
import app.model.Message
import app.repository.ChatService
import io.reactivex.Completable

/**
 * Writes the uploaded file's url into the attachments of the message that still point at a local file, and stores the message again.
 */
class MessageUrlUpdater(private val url: String) : (Any) -> Completable, KoinOwner {
    override fun invoke(message: Any): Completable {
        val stored = message as Message
        val local = { old: String -> if (URLUtil.isNetworkUrl(old)) old else url }
        val metadata = when (val m = stored.metadata) {
            is AudioContent -> m.copy(url = local(m.url))
            is ImageContent -> m.copy(attachment = m.attachment.map { it.copy(url = local(it.url)) })
            is VideoContent -> m.copy(attachment = m.attachment.map { it.copy(url = local(it.url)) })
            is DocumentContent -> m.copy(attachment = m.attachment.map { it.copy(url = local(it.url)) })
            else -> m
        }
        return Completable.fromAction { getKoin().get<ChatService>().updateMessage(stored.copy(metadata = metadata)) }
    }
}
