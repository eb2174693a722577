/*
 * Converts stored message entities into Message2 models. It keeps only messages whose type's
 * visible flag is false and sets the width of every image or video attachment to -1. Every message
 * that remains is marked with sendingState SortOrder.Less.
 */
package app.mapper

import app.entity.EntityMessage
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.model.Message2
import chat.message.MessageType
import chat.message.SortOrder

class MessageMetadataMapper : (List<EntityMessage>) -> List<Message2> {
    override fun invoke(input: List<EntityMessage>): List<Message2> {
        // The filter runs after toModel, so it tests the converted model's messageType.
        return input.map{ it.toModel() }
            .filter { it.messageType.visible.not() }
            .map {
                when (it.messageType) {
                    MessageType.ImageType -> {
                        // Metadata must be ImageContent for this type, or the cast throws
                        // ClassCastException; the video branch needs VideoContent in the same way.
                        val mm = (it.metadata as ImageContent).attachment
                            .map { it2 -> it2.copy(width = -1) }
                        it.copy(metadata = ImageContent(mm))
                    }
                    MessageType.VideoType -> {
                        val mm = (it.metadata as VideoContent).attachment
                            .map { it2 -> it2.copy(width = -1) }
                        it.copy(metadata =  VideoContent(mm))
                    }
                    else -> {
                        it
                    }
                }
            }
            .map { it.copy(sendingState = SortOrder.Less) }
    }

    companion object {
        @JvmField
        val instance = MessageMetadataMapper()
    }
}
