/*
 * Converts every message in a ChatEventData result into an EntitySharedMediaMessage and hands the
 * whole list to the mediator's chat repository in one refresh call. Invoking the instance runs
 * this once and suspends until refresh returns.
 */
package app.paging

import app.entity.EntitySharedMediaMessage
import yt.ChatEventData

class SharedMediaMediatorLoadFirst(
    private val mediator: SharedMediaMediator,
    private val result: ChatEventData
) {
    suspend operator fun invoke() {
        // The type and mediaType fields are passed as their value and status as its code(), so the
        // entity receives those forms rather than the original objects.
        mediator.chatRepository.refresh(result.data.map { message ->
            EntitySharedMediaMessage(
                message.id,
                message.conversationId,
                message.senderId,
                message.content,
                message.type.value,
                message.createdAt,
                message.status.code(),
                message.mediaUrl,
                message.thumbnailUrl,
                message.fileName,
                message.mediaType.value,
                message.fileSize,
                message.duration,
                message.isDeleted
            )
        })
    }
}
