/*
 * Maps each message of a ChatEventData result field by field into an EntitySharedMediaMessage and
 * passes the resulting list to the mediator's chat repository refresh.
 */
package app.paging

import app.entity.EntitySharedMediaMessage
import yt.ChatEventData

class SharedMediaMediatorLoadSecond(
    private val mediator: SharedMediaMediator,
    private val result: ChatEventData
) {
    /**
     * Suspends until refresh returns, and an empty data list still triggers refresh with an empty
     * list.
     */
    suspend operator fun invoke() {
        // The constructor arguments are positional, so their order must match the
        // EntitySharedMediaMessage constructor.
        mediator.chatRepository.refresh(
            result.data.map { message ->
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
            }
        )
    }
}
