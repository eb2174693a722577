package app.chat.holder

import android.view.View
import app.model.Message

/** A text message whose first link is previewed (title, description, image) under the text. */
class UrlPreviewHolder(view: View) : MessageViewHolder(view) {
    /** Shows the stored preview, and fetches it once when the message has none yet. */
    fun bindPreview(message: Message, onClick: () -> Unit) {
        bindUrlPreview(message, onClick)
        loadLinkPreview(message, disposables)
    }
}
