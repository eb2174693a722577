/*
 * Updates the sending state of one chat message, found by channel id and client message id, then
 * emits true. A kind of 0 writes the state column directly. Any other kind reloads the message,
 * rewrites attachment states inside image or video metadata, and writes the whole row back. The
 * work runs as a Single's source, so the blocking database read happens on whichever thread
 * subscribes.
 */
package app.mapper

import app.chat.message.AudioContent
import app.chat.message.DocumentContent
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.entity.EntityMessage
import chat.message.SortOrder
import io.reactivex.SingleOnSubscribe
import id.co.velrotro.app.repository.ChatRepositoryImpl
import io.reactivex.internal.operators.single.SingleCreate

class MessageStateUpdater(
    private val repository: ChatRepositoryImpl,
    private val channelId: Int,
    private val clientMessageId: String,
    private val state: SortOrder,
    private val kind: Int
) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: io.reactivex.SingleEmitter<Boolean>) {
        // The int form of the state is what gets written, both to the column and to the
        // attachments.
        val newValue = state.value
        if (kind == 0) {
            repository.chatDao.updateSendingState(channelId, newValue, clientMessageId)
        } else {
            val chatDao = repository.chatDao
            // blockingGet waits for the DAO query, and first() throws if no row matches.
            // SingleCreate catches anything thrown in subscribe, including the unknown-metadata
            // exception below, and delivers it to the subscriber as an error instead of true.
            val oldMessage = chatDao.getMessage(channelId, clientMessageId).blockingGet().first().toModel()

            // Image and video attachments whose state is non-zero take the new state
            val metadata = when (val metadata = oldMessage.metadata) {
                is ImageContent -> {
                    ImageContent(
                        metadata.attachment.map {
                            // Attachments at state 0 keep their state; for example, attachment
                            // states [0, 2] with a new value of 3 become [0, 3].
                            if (it.sendingState != 0) {
                                it.copy(sendingState = newValue)
                            } else {
                                it
                            }
                        }
                    )
                }
                is VideoContent -> {
                    VideoContent(
                        metadata.attachment.map {
                            if (it.sendingState != 0) {
                                it.copy(sendingState = newValue)
                            } else {
                                it
                            }
                        }
                    )
                }
                is AudioContent -> metadata
                is DocumentContent -> metadata
                else -> throw Exception("Metadata not found!")
            }

            // Only the metadata is replaced, so the row's own sendingState is written back with
            // the value the message was loaded with.
            val newMessage = oldMessage.copy(metadata = metadata)
            // The entity is rebuilt field by field with metadata serialised to JSON, so the
            // arguments must follow EntityMessage's constructor order.
            chatDao.updateMessage(
                EntityMessage(
                    newMessage.id,
                    newMessage.channelId,
                    newMessage.senderId,
                    newMessage.clientMessageId,
                    newMessage.messageType.value,
                    newMessage.message,
                    newMessage.metadata.toJson(),
                    newMessage.createdAt,
                    newMessage.updatedAt,
                    newMessage.isRead,
                    newMessage.sendingState.value,
                    newMessage.replyMessageId,
                    newMessage.isDeleted,
                    newMessage.stickerId
                )
            )
        }
        // This is reached on either path only if nothing above threw.
        emitter.onSuccess(true)
    }
}
