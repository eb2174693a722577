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
import java.io.File

/**
 * Writes [url] into the attachment of the message that holds the same file (the same name, its
 * extension aside) and still points at a local file, such as an image's compressed copy in place
 * of the picked image, and stores the message again.
 */
class MessageUrlUpdater(private val url: String) : (Any) -> Completable, KoinOwner {
    override fun invoke(message: Any): Completable {
        val stored = message as Message
        val name = File(url).nameWithoutExtension
        val local = { old: String -> if (!URLUtil.isNetworkUrl(old) && File(old).nameWithoutExtension == name) url else old }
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
