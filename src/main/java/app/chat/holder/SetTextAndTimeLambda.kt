/*
 * Sets the new text on the holder's message view, then calls positionTimestamp with that view, the
 * footer and showTime.
 */
package app.chat.holder

class SetTextAndTimeLambda(private val holder: TextMessageViewHolder, private val showTime: Boolean) :
    (CharSequence) -> Unit {
    override fun invoke(updatedText: CharSequence) {
        holder.messageText.text = updatedText
        holder.positionTimestamp(holder.messageText, holder.footerLayout, showTime)
    }
}
