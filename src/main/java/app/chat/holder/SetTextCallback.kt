/*
 * Sets the reply message text first, so that positionTimestamp places the time label against the
 * new text.
 */
package app.chat.holder

class SetTextCallback(
    private val holder: ReplyMessageViewHolder,
    private val visible: Boolean
) : (CharSequence) -> Unit {
    override fun invoke(sequence: CharSequence) {
        holder.textMessage.text = sequence
        holder.positionTimestamp(
            holder.textMessage,
            holder.textTime,
            visible
        )
    }
}
