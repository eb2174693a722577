/*
 * Turns a list of chat messages into preview items for the preview screen. First it posts the raw
 * messages to the view model's mutableChatItems. Then it emits one PendingMessage per image or
 * video attachment, in message order and then attachment order. Every item starts in
 * SaveStatus.INIT and carries its message's client id, expiry flag and sender.
 */
package previewviewmodel

import id.co.velrotro.app.page.preview.view.PreviewItem
import app.chat.message.ImageContent
import app.chat.message.VideoContent
import app.model.Message2 as ChatMessage
import preview.PendingMessage
import preview.SaveStatus

/**
 * Maps chat messages to image and video `PendingMessage` items and keeps the messages.
 */
class PreviewItemMapper(
    private val viewModel: PreviewViewModel,
) : (List<ChatMessage>) -> List<PendingMessage> {
    override fun invoke(chatItems: List<ChatMessage>): List<PendingMessage> {
        // Keep the chat items in the ViewModel.
        viewModel.mutableChatItems.postValue(chatItems)

        // Despite its name, this list collects video items as well as image items.
        val images = mutableListOf<PendingMessage>()

        for (chatItem in chatItems) {
            // Messages whose metadata is neither ImageContent nor VideoContent add nothing, since
            // this when has no else branch.
            when (val metadata = chatItem.metadata) {
                is ImageContent -> {
                    // One item per attachment, so a message with three images yields three entries
                    // that share the same msgUUID.
                    for (file in metadata.attachment) {
                        images.add(
                            PendingMessage(
                                saveStatus = SaveStatus.INIT,
                                msgUUID = chatItem.clientMessageId,
                                previewItem = PreviewItem.ImagePreview(file),
                                isExpired = chatItem.isExpired,
                                senderId = chatItem.senderId,
                            ),
                        )
                    }
                }

                is VideoContent -> {
                    // Each video attachment is wrapped in VideoPreview, with the same per-message
                    // fields as the image branch.
                    for (app in metadata.attachment) {
                        images.add(
                            PendingMessage(
                                saveStatus = SaveStatus.INIT,
                                msgUUID = chatItem.clientMessageId,
                                previewItem = PreviewItem.VideoPreview(app),
                                isExpired = chatItem.isExpired,
                                senderId = chatItem.senderId,
                            ),
                        )
                    }
                }
            }
        }

        // Returns an empty list when the input is empty or contains no image or video messages.
        return images
    }
}
