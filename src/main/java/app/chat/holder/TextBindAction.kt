/*
 * Puts resolved reply text into the holder's message view, then repositions its timestamp using
 * the stored hasAbstractText flag.
 */
package app.chat.holder

class TextBindAction(
  private val holder: ReplyMessageViewHolder,
  private val hasAbstractText: Boolean
) : (CharSequence) -> Unit {

  override fun invoke(replyMessageText: CharSequence) {
    holder.textMessage.text = replyMessageText
    holder.positionTimestamp(holder.textMessage, holder.textTime, hasAbstractText)
  }
}
