/*
 * Completes only when the first message's metadata refers to resourceId. Image, video and document
 * content match when any attachment URL equals it, and audio content matches on its single url.
 * Otherwise invoke throws NoResourceException itself instead of returning a failed Completable.
 */
package app.mapper

import app.model.Message
import app.chat.message.AudioContent
import app.chat.message.DocumentContent
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import id.co.velrotro.domain.model.exception.NoResourceException
import io.reactivex.Completable

class ResourceExistsCheck(val resourceId: String) :
    Function1<List<Message?>, Completable> {
    override fun invoke(p1: List<Message?>): Completable {
        // Comparing with != true treats null the same as false. So an empty list, a null first
        // message, null metadata or an unknown metadata type all throw.
        if (p1.firstOrNull()?.metadata?.let {
                when (it) {
                    is ImageContent -> {
                        it.attachment.any { it.url == resourceId }
                    }
                    is VideoContent -> {
                        it.attachment.any { it.url == resourceId }
                    }
                    is DocumentContent -> {
                        it.attachment.any { it.url == resourceId }
                    }
                    is AudioContent -> {
                        it.url == resourceId
                    }
                    else -> false
                }
            } != true)
            throw NoResourceException()
        return Completable.complete()
    }
}
