/*
 * Puts the decoded body into the holder's message text, then repositions the timestamp against the
 * footer, animated or not as set at construction.
 */
package app.chat.holder

class CaptionUpdateHandler(
    private val holder: TextMessageViewHolder,
    private val animated: Boolean
) : (CharSequence) -> Unit {

    override fun invoke(decodedBody: CharSequence) {
        holder.messageText.text = decodedBody
        holder.positionTimestamp(holder.messageText, holder.footerLayout, animated)
    }
}
