/*
 * When the chat mentions the user, limits the subtitle to one line and shows the mention hint.
 * Otherwise it allows two lines and hides the hint.
 */
package app.chatlist

import app.action.setVisibleOrGone

internal class MentionedMaxLinesLambda(private val holder: ChatViewHolder) : Function1<Boolean, Unit> {
    override fun invoke(isMentionedMe: Boolean) {
        holder.subtitleView.maxLines = if (isMentionedMe) {
            1
        } else {
            2
        }
        setVisibleOrGone(holder.mentionHintView, isMentionedMe)
    }
}
