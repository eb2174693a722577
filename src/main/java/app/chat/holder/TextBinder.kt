package app.chat.holder

/**
 * TextBinder binds text content to a reply message view holder.
 */
class TextBinder(
    private val view: ReplyMessageViewHolder, // Reference to the view holder
    private val showCaption: Boolean
) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        // Set the text to the message view
        view.textMessage.text = text

        // Runs after the text is set, so positionTimestamp works with the new content.
        view.positionTimestamp(view.textMessage, view.textTime, showCaption)
    }
}
