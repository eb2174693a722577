package app.chat.holder

import android.util.Patterns
import app.chat.message.ChatAttachments
import app.chat.message.UrlMetadata
import app.chat2.MessageUseCase
import app.chat2.PostUseCase
import app.model.Message
import io.reactivex.rxjava3.core.Completable
import org.koin.java.KoinJavaComponent

// The link calls the message holders make on the room's use case.

/** A link as the room opens it: one written without a scheme gets https://. */
fun MessageUseCase.formatUrl(url: String): String = if (url.contains("://")) url else "https://$url"

/**
 * Fetches the preview of the first link in [message]'s text and stores it in the message's
 * metadata (an empty list when the text has no link or the link has no preview).
 */
fun MessageUseCase.fetchUrlPreview(message: Message, attachments: ChatAttachments): Completable =
    Completable.fromAction {
        val matcher = Patterns.WEB_URL.matcher(message.message)
        val previews = if (matcher.find()) {
            @Suppress("UNCHECKED_CAST")
            val metadata = KoinJavaComponent.get<PostUseCase>(PostUseCase::class.java)
                .fetchUrlPreview(matcher.group()) as io.reactivex.Observable<Any>
            metadata.map { listOf(it as UrlMetadata) }.blockingFirst(emptyList())
        } else {
            emptyList()
        }
        chatRepository.updateMemberRole(message.channelId, message.clientMessageId, attachments.copy(urlPreviews = previews))
    }

/** The preview's image, as the holder's preview block loads it. */
val UrlMetadata.imageUrl: String? get() = image
